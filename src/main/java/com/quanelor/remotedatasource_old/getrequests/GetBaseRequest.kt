/*
 * Abstract base for Volley JSON object requests that adds a way to run the version-change
 * interactor in the background. doVersionChange starts a coroutine on Dispatchers.IO, resolves
 * DoVersionChangeInteractor from Koin, runs it, and passes its response to onVersionChanged.
 * Subclasses override that hook to react.
 */
package com.quanelor.remotedatasource_old.getrequests

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.quanelor.interactor.version.DoVersionChangeInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.koin.java.KoinJavaComponent.inject

abstract class GetBaseRequest(method: Int,
                              url: String,
                              jsonRequest: JSONObject?,
                              listener: Response.Listener<JSONObject>,
                              errorListener: Response.ErrorListener?) : JsonObjectRequest(method, url, jsonRequest, listener, errorListener) {

    /**
     * Each call creates a new scope that is not tied to the request's lifecycle, so the returned
     * Job is the caller's only way to cancel or wait for it.
     */
    fun doVersionChange(): Job =
        CoroutineScope(SupervisorJob() + Dispatchers.IO)
            .launch {
                val interactor by inject<DoVersionChangeInteractor>(
                    DoVersionChangeInteractor::class.java
                )
                val response = interactor.execute()

                onVersionChanged(response)
            }

    /**
     * Runs on an IO worker thread, so an override that touches UI must switch to the main thread
     * itself. The default does nothing.
     */
    open fun onVersionChanged(response: com.quanelor.data.common.Response<String>) {}
}
