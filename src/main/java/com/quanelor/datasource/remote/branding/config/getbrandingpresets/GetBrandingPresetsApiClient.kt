/*
 * Fetches the branding presets from a remote service and returns them as domain objects wrapped in
 * a Response. getPresets drives the flow: fetchResponse sends the request through the shared
 * ApiClientPoster and tries again on failure, sendAndRead checks the response status, and
 * parseResponse maps each remote entity. Any throwable along the way becomes Response.Failure
 * instead of escaping.
 */
package com.quanelor.datasource.remote.branding.config.getbrandingpresets

import com.quanelor.data.branding.BrandingPreset
import com.quanelor.data.common.Response
import com.quanelor.data.common.exception.service.InvalidServiceUrlException
import com.quanelor.datasource.remote.branding.config.data.BrandingPresetRemoteEntity
import com.quanelor.datasource.remote.branding.config.data.mapper.BrandingPresetRemoteEntityMapper
import com.quanelor.datasource.remote.common.service.apiclient.ApiClientPoster
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse

class GetBrandingPresetsApiClient(
    private val apiClientPoster: ApiClientPoster,
    private val brandingPresetRemoteEntityMapper: BrandingPresetRemoteEntityMapper,
) {

    /**
     * Catches every Throwable, including the exception fetchResponse rethrows once retries stop
     * and any mapping error, so callers only ever get Success or Failure.
     */
    suspend fun getPresets(): Response<List<BrandingPreset>> {
        return try {
            val response: GetBrandingPresetsResponse = fetchResponse()
            val brandingPresets: List<BrandingPreset> = parseResponse(response.body.presets)
            Response.Success(brandingPresets)
        } catch (throwable: Throwable) {
            Response.Failure(throwable)
        }
    }

    @Suppress("TooGenericExceptionCaught")
    private suspend fun fetchResponse(): GetBrandingPresetsResponse {
        val requestKey: String = getRequestKey()
        val request = GetBrandingPresetsRequest()

        return try {
            sendAndRead(
                poster = apiClientPoster,
                request = request,
                requestKey = requestKey,
            )
        } catch (e: InvalidServiceUrlException) {
            // An invalid service URL gets exactly one more attempt; if that attempt throws, the
            // exception bypasses the retry loop below and goes straight to getPresets.
            sendAndRead(
                poster = apiClientPoster,
                request = request,
                requestKey = requestKey,
            )
        } catch (e: Throwable) {
            // Retries as long as the interactors allow it for the latest failure;
            // the most recent failure is rethrown once they refuse.
            var lastException: Throwable = e
            // Both interactors must approve the latest exception; the loop returns on the first
            // successful attempt, and if they refuse at once the original exception is rethrown
            // with no retry.
            while (apiClientPoster.canRetryExceptionInteractor.execute(lastException) &&
                apiClientPoster.shouldRetryExceptionInteractor.execute(lastException)
            ) {
                try {
                    return sendAndRead(
                        poster = apiClientPoster,
                        request = request,
                        requestKey = requestKey,
                    )
                } catch (retryException: Throwable) {
                    lastException = retryException
                }
            }
            throw lastException
        }
    }

    private suspend fun sendAndRead(
        poster: ApiClientPoster,
        request: GetBrandingPresetsRequest,
        requestKey: String,
    ): GetBrandingPresetsResponse {
        val httpResponse: HttpResponse =
            poster.internalSendRequest(requestKey, request)

        val checkedResponse: GetBrandingPresetsResponse = httpResponse.body()
        // Any exception assertResponse throws goes through the same retry handling in
        // fetchResponse as a send failure.
        poster.assertResponse(checkedResponse.status, request.encodeToString(), requestKey)
        return httpResponse.body<GetBrandingPresetsResponse>()
    }

    private fun parseResponse(
        presets: List<BrandingPresetRemoteEntity>
    ): List<BrandingPreset> {
        // Keeps the order and count of the remote list, so an empty list gives an empty result.
        return presets.map { brandingPresetRemoteEntityMapper.toBrandingPreset(it) }
    }

    fun getRequestKey(): String = "getBrandingConfig"
}
