/*
 * Turns the callback-based hotsheet config requests into suspend functions that return a Response.
 * Each call builds a request whose listener resumes the suspended coroutine, then enqueues it on
 * the shared NetworkRequestHelper queue. The coroutine stays suspended until a listener resumes
 * it. On error, the values are wrapped in a ResponseStatus and passed to the
 * ApplicationExceptionInteractor, and any exception it throws becomes the Failure result.
 */
package com.quanelor.remotedatasource_old.hotsheet

import com.quanelor.data.common.RequestIdentifier
import com.quanelor.data.common.Response
import com.quanelor.data.common.ResponseStatus
import com.quanelor.data_old.hotsheet.HotsheetConfig
import com.quanelor.interactor.service.exception.ApplicationExceptionInteractor
import com.quanelor.interactor_old.datasource.remote.hotsheet.HotsheetConfigRemoteDataSource
import com.quanelor.remotedatasource_old.getrequests.GetRequest
import com.quanelor.remotedatasource_old.getrequests.NetworkRequestHelper
import com.quanelor.remotedatasource_old.getrequests.hotsheet.GetHotsheetConfig
import com.quanelor.remotedatasource_old.getrequests.hotsheet.UpdateHotsheetConfig
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class HotsheetConfigRemoteDataSourceImpl internal constructor(
    private val applicationExceptionInteractor: ApplicationExceptionInteractor
) : HotsheetConfigRemoteDataSource {

    /**
     * Fetches the config; onResponse resumes with a Success that carries the parsed
     * HotsheetConfig.
     */
    override suspend fun get(): Response<HotsheetConfig> = suspendCoroutine { continuation ->
        val getHotsheetConfigRequest = GetHotsheetConfig(object : GetHotsheetConfig.Response() {
            override fun onResponse(pRequest: GetRequest, pHotsheetConfig: HotsheetConfig) {
                continuation.resume(Response.Success(pHotsheetConfig))
            }

            override fun onResponseWithError(
                pRequest: GetRequest,
                pCode: Int,
                pTitle: String?,
                pMessage: String?
            ): Boolean {
                // Null title and message become empty strings, so the message list always has
                // exactly one entry; for example, a null message yields listOf("").
                val status = ResponseStatus(
                    pCode,
                    -1,
                    pTitle.orEmpty(),
                    listOf(pMessage.orEmpty())
                )
                // The coroutine resumes with a Failure only if execute throws. A continuation can
                // be resumed only once, so a second resume would throw IllegalStateException.
                try {
                    applicationExceptionInteractor.execute(RequestIdentifier.GET_HOTSHEET_CONFIG, status)
                } catch (throwable: Throwable) {
                    continuation.resume(Response.Failure(throwable))
                }
                // Returns the parent class's error-handling result to the request unchanged.
                return super.onResponseWithError(pRequest, pCode, pTitle, pMessage)
            }
        })
        NetworkRequestHelper.getInstance().addToRequestQueue(getHotsheetConfigRequest)
    }

    /**
     * Sends the given config. A success carries no data, so it resumes with Success(Unit). Error
     * handling mirrors get() but tags the status with UPDATE_HOTSHEET_CONFIG.
     */
    override suspend fun update(config: HotsheetConfig): Response<Unit> = suspendCoroutine { continuation ->
        val updateHotsheetConfigRequest = UpdateHotsheetConfig(config, object : UpdateHotsheetConfig.Response() {
            override fun onResponse(pRequest: GetRequest) {
                continuation.resume(Response.Success(Unit))
            }

            override fun onResponseWithError(
                pRequest: GetRequest,
                pCode: Int,
                pTitle: String?,
                pMessage: String?
            ): Boolean {
                val status = ResponseStatus(
                    pCode,
                    -1,
                    pTitle.orEmpty(),
                    listOf(pMessage.orEmpty())
                )
                try {
                    applicationExceptionInteractor.execute(RequestIdentifier.UPDATE_HOTSHEET_CONFIG, status)
                } catch (throwable: Throwable) {
                    continuation.resume(Response.Failure(throwable))
                }
                return super.onResponseWithError(pRequest, pCode, pTitle, pMessage)
            }
        })
        NetworkRequestHelper.getInstance().addToRequestQueue(updateHotsheetConfigRequest)
    }
}
