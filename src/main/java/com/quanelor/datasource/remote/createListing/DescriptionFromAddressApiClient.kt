/*
 * Asks the GenerateDescription endpoint to write a listing description. It first gets a token
 * through GetCreateListingTokenInteractor, then sends a GET through a bearer-auth client with the
 * address, photo features and notes as query parameters. The reply's clip and description are
 * mapped into ListingDescriptionData. A failed token lookup returns at once as a Failure with the
 * same throwable, and an exception thrown later is caught into a Failure too.
 */
package com.quanelor.datasource.remote.createListing

import com.quanelor.data.common.Response
import com.quanelor.data.common.address.AddressString
import com.quanelor.data.createlisting.ListingDescriptionData
import com.quanelor.data.photo.PhotoFeatures
import com.quanelor.datasource.remote.common.service.httpclient.HttpClientFactory
import com.quanelor.interactor.createlisting.GetCreateListingTokenInteractor
import com.quanelor.repository.createListing.CreateListingUrlRepository
import io.ktor.client.call.body
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.utils.io.core.use

class DescriptionFromAddressApiClient(
    private val getCreateListingTokenInteractor: GetCreateListingTokenInteractor,
    private val httpClientFactory: HttpClientFactory,
    private val createListingUrlRepository: CreateListingUrlRepository
) {
    suspend fun getDescription(
        photoFeatures: PhotoFeatures,
        address: AddressString,
        notes: String
    ): Response<ListingDescriptionData> = try {
        getCreateListingTokenInteractor.execute().let { tokenResponse ->
            when (tokenResponse) {
                is Response.Success -> {
                    val token = tokenResponse.value
                    val fullAddress = address.fullAddress
                    // The base URL and serviceKey are joined with no separator. serviceKey is
                    // declared at the bottom of the class but is set at construction, so it has a
                    // value before any call.
                    val url = createListingUrlRepository.getListingBaseUrl() + serviceKey

                    // The fetched token becomes the bearer access token, and use closes the client
                    // after this single request.
                    val generateDescriptionResponse: GenerateDescriptionResponse =
                        httpClientFactory.createForAIBearerAuth(
                            bearerTokens = BearerTokens(
                                accessToken = token.token,
                                refreshToken = ""
                            )
                        ).use { client ->
                            val statement = HttpStatement(
                                HttpRequestBuilder().apply {
                                    url(url)
                                    url {
                                        // Ktor's URL builder encodes parameter values, so spaces
                                        // or commas in the address are sent safely.
                                        parameters.append("address", fullAddress)
                                        // Feature values are sent as one comma-separated string,
                                        // so values ["pool", "garage"] become "pool,garage".
                                        parameters.append(
                                            "featuresFromPhotosCsv",
                                            photoFeatures.values.joinToString(separator = ",")
                                        )
                                        parameters.append("voiceMemo", notes)
                                    }
                                    method = HttpMethod.Get
                                },
                                client
                            )

                            // The reply is decoded into GenerateDescriptionResponse, and a decode
                            // error is caught below as a Failure.
                            statement.execute().body()
                        }

                    Response.Success(
                        ListingDescriptionData(
                            clip = generateDescriptionResponse.clip,
                            description = generateDescriptionResponse.description
                        )
                    )
                }

                is Response.Failure -> Response.Failure(tokenResponse.throwable)
            }
        }
    } catch (e: Throwable) {
        Response.Failure(e)
    }

    private val serviceKey = "GenerateDescription"
}
