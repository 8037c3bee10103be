/*
 * Fetches pictures through ApiClientPoster and turns each returned entity into a BrandingConfig
 * with the mapper. getPictures calls requestPictures, which sends once, resends once on
 * InvalidServiceUrlException, and otherwise retries while the poster's interactors allow it.
 * sendRequest decodes the body, checks its status, then decodes it again for the caller.
 */
package com.quanelor.datasource.remote.branding.config.getpictures

import com.quanelor.data.branding.BrandingConfig
import com.quanelor.data.common.Response
import com.quanelor.data.common.exception.service.InvalidServiceUrlException
import com.quanelor.datasource.remote.BaseRequest
import com.quanelor.datasource.remote.branding.config.data.PictureRemoteEntity
import com.quanelor.datasource.remote.branding.config.data.mapper.PictureRemoteEntityMapper
import com.quanelor.datasource.remote.common.service.apiclient.ApiClientPoster
import io.ktor.client.call.body

class GetPicturesApiClient(
        private val apiClientPoster: ApiClientPoster,
        private val pictureRemoteEntityMapper: PictureRemoteEntityMapper
) {

    /**
     * Fetches the pictures and maps them to branding configs.
     */
    suspend fun getPictures(): Response<List<BrandingConfig>> =
            try {
                val data = requestPictures()
                // An empty pictures list yields a Success holding an empty list.
                Response.Success(parseResponse(data.body.pictures))
            } catch (t: Throwable) {
                // Request, status and mapping errors all end up here as Failure.
                Response.Failure(t)
            }

    private suspend fun requestPictures(): GetPicturesResponse {
        val requestKey = getRequestKey()
        val request = GetPicturesRequest()
        return try {
            sendRequest(requestKey, request)
        } catch (missingExternalServiceUrlEx: InvalidServiceUrlException) {
            // If this second send also fails, its exception leaves requestPictures directly,
            // without reaching the retry loop.
            sendRequest(requestKey, request)
        } catch (throwable: Throwable) {
            // Keep retrying while the latest error allows it; rethrow the most recent failure otherwise.
            var lastError = throwable
            // Both checks are given the latest retry failure, not the first error.
            while (apiClientPoster.canRetryExceptionInteractor.execute(lastError)) {
                // Both interactors must accept the error for another send; when either refuses,
                // lastError is thrown.
                if (!apiClientPoster.shouldRetryExceptionInteractor.execute(lastError)) {
                    break
                }
                try {
                    return sendRequest(requestKey, request)
                } catch (retryError: Throwable) {
                    lastError = retryError
                }
            }
            throw lastError
        }
    }

    private suspend inline fun <reified T> sendRequest(
            requestKey: String,
            request: BaseRequest
    ): T {
        val httpResponse = apiClientPoster.internalSendRequest(requestKey, request)
        // The status check needs a GetPicturesResponse, so T is cast to it before assertResponse
        // runs.
        val data = httpResponse.call.body<T>() as GetPicturesResponse
        apiClientPoster.assertResponse(data.status, request.encodeToString(), requestKey)
        // The body is only returned after assertResponse has run on its status.
        return httpResponse.call.body()
    }

    private fun parseResponse(pictures: List<PictureRemoteEntity>): List<BrandingConfig> =
            pictures.map {
                pictureRemoteEntityMapper.toBrandingConfig(it)
            }

    fun getRequestKey() = "getPictures"
}
