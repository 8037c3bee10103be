/*
 * Declares a suspending authorization that takes a redirect URL and returns AuthorizationInfo in a
 * Response.
 */
package com.quanelor.datasource.remote.oauth

import com.quanelor.data.AuthorizationInfo
import com.quanelor.data.Response

interface AuthorizeRemoteDataSource {
    suspend fun authorize(redirectUrl: String): Response<AuthorizationInfo>
}
