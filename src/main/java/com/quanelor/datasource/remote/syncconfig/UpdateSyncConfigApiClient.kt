/*
 * Sends the sync configuration to a remote service and reports the outcome as a Response instead
 * of throwing. update maps the configs once, builds one request and posts it in a loop through
 * ApiClientPoster, which also checks the returned status. Failures either lead to another attempt
 * or end in a Failure.
 */
package com.quanelor.datasource.remote.syncconfig

import com.quanelor.data.common.Response
import com.quanelor.data.common.exception.service.InvalidServiceUrlException
import com.quanelor.data.syncconfig.SyncConfigs
import com.quanelor.datasource.remote.common.service.apiclient.ApiClientPoster
import com.quanelor.datasource.remote.syncconfig.mapper.SyncConfigRemoteEntityMapper
import com.quanelor.datasource.remote.syncconfig.request.SetSyncConfigRequest
import com.quanelor.datasource.remote.syncconfig.response.SetSyncConfigResponse
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse

class UpdateSyncConfigApiClient(
    private var apiClientPoster: ApiClientPoster,
    private val syncConfigRemoteEntityMapper: SyncConfigRemoteEntityMapper
) {

    /**
     * Both the post and the status check use this key, so they always name the same request.
     */
    val requestKey get() = "setSyncConfig"

    suspend fun update(configs: SyncConfigs): Response<Unit> {
        try {
            // A failure while mapping happens outside the loop, so it gets no retry and is
            // returned by the outer catch.
            val mappedConfigs = syncConfigRemoteEntityMapper.toRemoteEntity(configs)

            var retriedAfterEndpointUpdate = false
            // The first failure decides whether an invalid service URL earns a resend.
            var firstError: Throwable? = null
            // The request is built once, so every attempt resends the same body.
            val request = SetSyncConfigRequest(
                SetSyncConfigRequest.Body(
                    mappedConfigs
                )
            )

            while (true) {
                try {
                    val httpResponse: HttpResponse =
                        apiClientPoster.internalSendRequest(
                            requestKey,
                            request
                        )

                    val response: SetSyncConfigResponse = httpResponse.call.body()

                    // An exception from the status check goes to the same catch as a send failure.
                    apiClientPoster.assertResponse(
                        response.status,
                        request.encodeToString(),
                        requestKey
                    )

                    // The body is read once more as the result of the request.
                    httpResponse.call.body<SetSyncConfigResponse>()

                    return Response.Success(Unit)
                } catch (e: Throwable) {
                    // After the resend for an invalid service URL no further attempt is made.
                    if (retriedAfterEndpointUpdate) {
                        return Response.Failure(e)
                    }

                    // Only an InvalidServiceUrlException on the first failed attempt earns this
                    // extra resend. For example, a timeout followed by that exception goes to the
                    // retry checks instead. firstError stays null on this path.
                    if (firstError == null && e is InvalidServiceUrlException) {
                        retriedAfterEndpointUpdate = true
                        continue
                    }

                    // Later failures never replace the recorded one, but each retry decision uses
                    // the latest error, which the returned failure also carries.
                    val retryError = e
                    firstError = firstError ?: e

                    // Another attempt is made only if both interactors allow it, so they alone
                    // limit how many attempts the loop makes.
                    if (!apiClientPoster.canRetryExceptionInteractor.execute(retryError) || !apiClientPoster.shouldRetryExceptionInteractor.execute(
                            retryError
                        )
                    ) {
                        return Response.Failure(e)
                    }
                }
            }
        } catch (e: Throwable) {
            return Response.Failure(e)
        }
    }
}
