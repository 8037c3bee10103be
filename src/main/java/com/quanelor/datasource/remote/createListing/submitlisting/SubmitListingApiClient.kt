/*
 * Sends a new listing to a remote service and returns the MLS number the service gives back. It
 * first asks for a token, and only on success builds the URL, makes an HTTP client that carries
 * the token, turns the listing data into a request, posts it and decodes the reply. A token
 * failure or any thrown error comes back as Response.Failure instead of being thrown.
 */
package com.quanelor.datasource.remote.createListing.submitlisting

import com.quanelor.data.common.Response
import com.quanelor.data.createlisting.NewListingData
import com.quanelor.data.listing.MlsNumber
import com.quanelor.data.photo.Photos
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

internal class SubmitListingApiClient(
    private val getCreateListingTokenInteractor: GetCreateListingTokenInteractor,
    private val httpClientFactory: HttpClientFactory,
    private val createListingUrlRepository: CreateListingUrlRepository,
) {
    /**
     * It is added to the base URL with no separator, so base "X/" gives "X/SubmitListing".
     */
    private val serviceKey = "SubmitListing"

    suspend fun submitListing(data: NewListingData): Response<MlsNumber> =
        try {
            // A token failure keeps its original throwable.
            when (val tokenResponse = getCreateListingTokenInteractor.execute()) {
                is Response.Failure -> Response.Failure(tokenResponse.throwable)
                is Response.Success -> {
                    val requestUrl = createListingUrlRepository.getListingBaseUrl() + serviceKey
                    // The refresh token is empty, and a new client is made for each submission.
                    val httpClient = httpClientFactory
                        .createForAIBearerAuth(BearerTokens(tokenResponse.value.token, ""))
                    val request = with(data) {
                        // Features are joined with commas: "pool" and "garage" give "pool,garage",
                        // and no features give "".
                        SubmitListingRequest(
                            clip = descriptionData.clip,
                            listingDescription = descriptionData.description,
                            notes = notes,
                            photoDescriptions = createPhotoDescriptionMap(photos),
                            features = photos.features.values.joinToString(","),
                        )
                    }
                    // use closes the client once the call ends, even when it throws.
                    httpClient.use { client ->
                        val response = client.post(requestUrl) {
                            url {
                                // Sets JSON only if no Content-Type is already present.
                                headers.appendIfNameAbsent(
                                    HttpHeaders.ContentType,
                                    ContentType.Application.Json.toString(),
                                )
                                // The type argument picks the SubmitListingRequest serializer for
                                // the body.
                                setBody<SubmitListingRequest>(body = request)
                            }
                        }.body<SubmitListingResponse>()

                        Response.Success(MlsNumber(response.mlsNumber))
                    }
                }
            }
        } catch (t: Throwable) {
            // Catches errors from the token call, the client, the network or decoding.
            Response.Failure(t)
        }

    // Maps each photo's MMS id to its description.
    private fun createPhotoDescriptionMap(photos: Photos): Map<String, String> =
        photos.values.associate { photoData ->
            photoData.analytics.mmsId to photoData.analytics.description
        }
}
