package com.quanelor.interactor.createlisting

import com.quanelor.data.common.Response
import com.quanelor.data.common.Token

/**
 * Fetches the token that later create-listing calls depend on.
 */
interface GetCreateListingTokenInteractor {

    /**
     * Returns token to complete further steps of creating listing process.
     *
     * @return [Response] with [Token]
     */
    suspend fun execute(): Response<Token>
}
