/*
 * Exchanges an OAuth redirect URL for authorization info through the remote data source and
 * mirrors the outcome into local storage before returning the response unchanged.
 */
package com.quanelor.interactor.oauth.impl

import com.quanelor.data.AuthorizationInfo
import com.quanelor.data.Response
import com.quanelor.datasource.local.oauth.CurrentAuthorizationInfoLocalDataSource
import com.quanelor.datasource.remote.oauth.AuthorizeRemoteDataSource
import com.quanelor.interactor.oauth.AuthorizeInteractor

/**
 * [AuthorizeInteractorImpl] - Authorize with the redirect URL and store or clear the authorization info.
 */
class AuthorizeInteractorImpl(
    private val authorizeRemoteDataSource: AuthorizeRemoteDataSource,
    private val currentAuthorizationInfoLocalDataSource: CurrentAuthorizationInfoLocalDataSource
) : AuthorizeInteractor {

    override suspend fun execute(redirectUrl: String): Response<AuthorizationInfo> {
        // A failure clears any previously stored authorization info, so a failed attempt leaves no
        // stale info behind; success replaces it with the new value.
        return authorizeRemoteDataSource.authorize(redirectUrl).also { response ->
            when (response) {
                is Response.Success -> currentAuthorizationInfoLocalDataSource.update(response.value)
                is Response.Failure -> currentAuthorizationInfoLocalDataSource.clear()
            }
        }
    }

}
