/*
 * Declares a suspending remote call that fetches a Token for creating listings, wrapped in a
 * Response.
 */
package com.quanelor.datasource.remote.createlisting

import com.quanelor.data.common.Response
import com.quanelor.data.common.Token

interface CreateListingTokenRemoteDataSource {
    suspend fun getToken(): Response<Token>
}
