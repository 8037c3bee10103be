/*
 * Fulfils AuthorizeRemoteDataSource by passing the redirect URL straight to AuthorizeApiClient and
 * returning its Success or Failure unchanged.
 */
package com.quanelor.datasource.remote.authentication.oauth

import com.quanelor.data.common.Response
import com.quanelor.data.user.User
import com.quanelor.datasource.remote.AuthorizeRemoteDataSource

class AuthorizeRemoteDataSourceImpl(
    private val authorizeApiClient: AuthorizeApiClient
) : AuthorizeRemoteDataSource {

    override suspend fun authorize(redirectUrl: String): Response<User.Agent.Oauth> =
        authorizeApiClient.authorize(redirectUrl)
}
