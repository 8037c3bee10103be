/*
 * Suspending contract that takes a redirect URL and returns authorization info wrapped in a
 * Response.
 */
package com.quanelor.interactor.oauth

import com.quanelor.data.AuthorizationInfo
import com.quanelor.data.Response

interface AuthorizeInteractor {
    suspend fun execute(redirectUrl: String): Response<AuthorizationInfo>
}
