/*
 * Wraps CreateListingTokenApiClient as a CreateListingTokenRemoteDataSource. A success is
 * rewrapped with the same token value, and a failure is returned unchanged.
 */
package com.quanelor.datasource.remote.createListing

import com.quanelor.data.common.Response
import com.quanelor.data.common.Token
import com.quanelor.datasource.remote.createlisting.CreateListingTokenRemoteDataSource

class CreateListingTokenRemoteDataSourceImpl(
    private val createListingTokenApiClient: CreateListingTokenApiClient
) : CreateListingTokenRemoteDataSource {
    override suspend fun getToken(): Response<Token> =
        when (val tokenResponse = createListingTokenApiClient.getToken()) {
            is Response.Success -> Response.Success(tokenResponse.value)
            is Response.Failure -> tokenResponse
        }
}
