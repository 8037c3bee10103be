/*
 * Fetches analytics for a listing photo from a remote service. It first obtains a create-listing
 * token, then joins the listing base URL with a fixed service key and posts a JSON body holding
 * the base64 image and the full address through a bearer-authenticated client. The JSON response
 * becomes a PhotoAnalytics, with its comma-separated features split into a list. Any error thrown
 * along the way is returned as Response.Failure instead of being propagated.
 */
package com.quanelor.datasource.remote.createListing.imagenalaytics

import com.quanelor.data.common.Response
import com.quanelor.data.common.Token
import com.quanelor.data.common.address.AddressString
import com.quanelor.data.photo.PhotoAnalytics
import com.quanelor.data.photo.PhotoBase64
import com.quanelor.data.photo.PhotoFeatures
import com.quanelor.datasource.remote.common.service.httpclient.HttpClientFactory
import com.quanelor.interactor.createlisting.GetCreateListingTokenInteractor
import com.quanelor.repository.createListing.CreateListingUrlRepository
import io.ktor.client.call.body
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.util.appendIfNameAbsent
import io.ktor.utils.io.core.use

class ImageAnalyticsApiClient(
    private val getCreateListingTokenInteractor: GetCreateListingTokenInteractor,
    private val httpClientFactory: HttpClientFactory,
    private val createListingUrlRepository: CreateListingUrlRepository,
) {
    /**
     * Appended to the base URL with no separator, so the base URL must end in its own delimiter;
     * for example, a base of ".../api/" gives ".../api/ImageAnalytics".
     */
    private val serviceKey = "ImageAnalytics"

    suspend fun getData(
        photoData: PhotoBase64,
        address: AddressString,
    ): Response<PhotoAnalytics> {
        return try {
        val tokenResponse = getCreateListingTokenInteractor.execute()
        // A token failure is passed on with its throwable; any other result is cast to Success
        // below, and a failing cast is caught as Failure.
        if (tokenResponse is Response.Failure) {
            return Response.Failure(tokenResponse.throwable)
        }
        val token = (tokenResponse as Response.Success<Token>).value
        val baseUrl = createListingUrlRepository.getListingBaseUrl()
        val url = baseUrl + serviceKey
        // Only the access token is used, and the refresh token is left as an empty string.
        val authHeaders = BearerTokens(token.token, "")
        val httpClient = httpClientFactory.createForAIBearerAuth(authHeaders)
        val request = buildRequest(photoData.data, address)
        // A new client is created on every call, and `use` closes it once the response body has
        // been read.
        val photoAnalyticsRemoteEntity = with(httpClient) {
            use {
                it.post(url) {
                    this.url {
                        // Headers and body are set on the enclosing request builder
                        this@post.headers.appendIfNameAbsent(
                            HttpHeaders.ContentType,
                            ContentType.Application.Json.toString()
                        )
                        this@post.setBody(request)
                    }
                }.body<ImageAnalyticsResponse>()
            }
        }
        // A null mmsId becomes an empty string, while description is passed through as it is.
        Response.Success(
            PhotoAnalytics(
                mmsId = photoAnalyticsRemoteEntity.mmsId.orEmpty(),
                description = photoAnalyticsRemoteEntity.description,
                features = createFeaturesList(photoAnalyticsRemoteEntity.featuresCsv)
            )
        )
    } catch (e: Throwable) {
        Response.Failure(e)
    }
    }

    /**
     * Example: "pool, garage ,view" gives ["pool", "garage", "view"]; an empty string gives a list
     * with one empty entry.
     */
    private fun createFeaturesList(featuresCsv: String): PhotoFeatures = PhotoFeatures(featuresCsv
        .split(",")
        .map { it.trim() }
    )

    private fun buildRequest(
        photoData: String,
        address: AddressString
    ): ImageAnalyticsRequest = ImageAnalyticsRequest(
        b64Image = photoData,
        address = address.fullAddress
    )
}
