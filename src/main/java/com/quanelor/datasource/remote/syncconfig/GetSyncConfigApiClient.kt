/*
 * Fetches the sync configuration from the remote service, maps it to SyncConfigs and wraps the
 * outcome in a Response. Each attempt sends the request through ApiClientPoster, passes the
 * decoded status to assertResponse, then decodes the body again as the result. An
 * InvalidServiceUrlException earns one more attempt without retry checks; other failures repeat
 * while both retry interactors approve. Any throwable that escapes, including one from the mapper,
 * becomes Response.Failure.
 */
package com.quanelor.datasource.remote.syncconfig

import com.quanelor.data.common.Response
import com.quanelor.data.common.exception.service.InvalidServiceUrlException
import com.quanelor.data.syncconfig.SyncConfigs
import com.quanelor.datasource.remote.common.service.apiclient.ApiClientPoster
import com.quanelor.datasource.remote.syncconfig.mapper.SyncConfigRemoteEntityMapper
import com.quanelor.datasource.remote.syncconfig.request.GetSyncConfigRequest
import com.quanelor.datasource.remote.syncconfig.response.GetSyncConfigResponse
import io.ktor.client.call.body

class GetSyncConfigApiClient(
    private val syncConfigRemoteEntityMapper: SyncConfigRemoteEntityMapper,
    private var apiClientPoster: ApiClientPoster,
) {
    suspend fun get(): Response<SyncConfigs> {
        return try {
            val request = GetSyncConfigRequest()
            val poster = apiClientPoster
            // The same request object and key are reused for every attempt below.
            val requestKey = requestKey

            val response: GetSyncConfigResponse = try {
                val httpResponse = poster.internalSendRequest(requestKey, request)

                // If assertResponse throws, this attempt counts as failed and its body is
                // discarded.
                poster.assertResponse(
                    httpResponse.body<GetSyncConfigResponse>().status,
                    request.encodeToString(),
                    requestKey,
                )

                httpResponse.body<GetSyncConfigResponse>()
            } catch (throwable: Throwable) {
                // A failure from this second send is not retried and goes straight to the outer
                // catch.
                if (throwable is InvalidServiceUrlException) {
                    // Send once more, without the retry checks
                    val httpResponse = poster.internalSendRequest(requestKey, request)

                    poster.assertResponse(
                        httpResponse.body<GetSyncConfigResponse>().status,
                        request.encodeToString(),
                        requestKey,
                    )

                    httpResponse.body<GetSyncConfigResponse>()
                } else {
                    // Retries are decided on the latest failure; the latest failure is rethrown
                    var lastThrowable = throwable
                    var retried: GetSyncConfigResponse? = null

                    // Both interactors judge the newest failure on each pass; the loop has no
                    // count limit of its own, so it ends only when one of them refuses or an
                    // attempt succeeds.
                    while (poster.canRetryExceptionInteractor.execute(lastThrowable) &&
                        poster.shouldRetryExceptionInteractor.execute(lastThrowable)
                    ) {
                        try {
                            val httpResponse = poster.internalSendRequest(requestKey, request)

                            poster.assertResponse(
                                httpResponse.body<GetSyncConfigResponse>().status,
                                request.encodeToString(),
                                requestKey,
                            )

                            retried = httpResponse.body<GetSyncConfigResponse>()
                            break
                        } catch (retryThrowable: Throwable) {
                            lastThrowable = retryThrowable
                        }
                    }

                    // Example: the first send fails with A, a retry fails with B, then the
                    // interactors refuse, so B is thrown, not A.
                    retried ?: throw lastThrowable
                }
            }

            // Only the config part of the response body is mapped.
            Response.Success(syncConfigRemoteEntityMapper.toSyncConfigs(response.body.config))
        } catch (throwable: Throwable) {
            Response.Failure(throwable)
        }
    }

    val requestKey: String
        get() = "getSyncConfig"
}
