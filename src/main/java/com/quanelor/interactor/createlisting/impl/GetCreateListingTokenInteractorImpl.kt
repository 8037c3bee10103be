/*
 * Fetches the token for the create-listing flow by delegating straight to the remote token data
 * source. Its Response, including any failure, is returned unchanged.
 */
package com.quanelor.interactor.createlisting.impl

import com.quanelor.data.common.Response
import com.quanelor.data.common.Token
import com.quanelor.datasource.remote.createlisting.CreateListingTokenRemoteDataSource
import com.quanelor.interactor.createlisting.GetCreateListingTokenInteractor

internal class GetCreateListingTokenInteractorImpl(
    private val createListingTokenRemoteDataSource: CreateListingTokenRemoteDataSource
): GetCreateListingTokenInteractor {

    override suspend fun execute(): Response<Token> =
        createListingTokenRemoteDataSource.getToken()
}
