/*
 * Fetches the comparables configuration by queuing one GetComparablesConfig request and passes the
 * optional context straight to it. Errors are wrapped in a FetchDataError and the handler returns
 * true, as the cart requests do.
 */
package com.alsavia.repository

import android.content.Context
import com.quanelor.data.FetchDataError
import com.quanelor.remotedatasource_old.getrequests.GetRequest
import com.quanelor.remotedatasource_old.getrequests.NetworkRequestHelper
import com.alsavia.data.ComparableConfig
import com.alsavia.network.GetComparablesConfig

/**
 * The agent's comparables configuration, through the legacy getComparablesConfig request.
 */
class ComparableRepository(private val context: Context? = null) {

    fun getComparablesConfig(
        success: (ComparableConfig) -> Unit,
        error: (FetchDataError) -> Unit
    ) {
        NetworkRequestHelper.getInstance().addToRequestQueue(GetComparablesConfig(context, object : GetComparablesConfig.Response {
            override fun onResponseWithError(request: GetRequest, statusCode: Int, title: String?, message: String?): Boolean {
                error(FetchDataError(statusCode, title, message))
                return true
            }

            // resultsNumber is dropped; only the configuration reaches success.
            override fun onResponse(request: GetRequest, config: ComparableConfig, resultsNumber: Int) {
                success(config)
            }
        }))
    }
}
