/*
 * Suspending contract: authorize through a redirect URL, yielding an OAuth agent response.
 */
package com.quanelor.datasource.remote

import com.quanelor.data.common.Response
import com.quanelor.data.user.User

interface AuthorizeRemoteDataSource {

    suspend fun authorize(redirectUrl: String): Response<User.Agent.Oauth>

}
