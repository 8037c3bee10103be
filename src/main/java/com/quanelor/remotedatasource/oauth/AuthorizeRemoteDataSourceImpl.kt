/*
 * Fetches authorization info for a redirect URL from a remote service and wraps the outcome in a
 * Response. The call runs on the IO dispatcher, creates the service from the factory on each call,
 * sends the URL inside a nested request body, and maps the nested reply to a domain object.
 */
package com.quanelor.remotedatasource.oauth

import com.quanelor.data.AuthorizationInfo
import com.quanelor.data.Response
import com.quanelor.datasource.remote.oauth.AuthorizeRemoteDataSource
import com.quanelor.remotedatasource.common.ServiceFactory
import com.quanelor.remotedatasource.oauth.mapper.AuthorizationInfoRemoteEntityMapper
import com.quanelor.remotedatasource.oauth.service.AuthorizeRequest
import com.quanelor.remotedatasource.oauth.service.AuthorizeService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AuthorizeRemoteDataSourceImpl(
  private val serviceFactory: ServiceFactory,
  private val authorizationInfoRemoteEntityMapper: AuthorizationInfoRemoteEntityMapper
) : AuthorizeRemoteDataSource {

  override suspend fun authorize(redirectUrl: String): Response<AuthorizationInfo> {
    return withContext(Dispatchers.IO) {
      // Any exception from creating the service, making the call or mapping the reply becomes
      // Response.Failure instead of propagating to the caller.
      kotlin.runCatching {
        val response = serviceFactory.create(AuthorizeService::class.java)
          .authorize(
            AuthorizeRequest(
              AuthorizeRequest.Body(redirectUrl)
            )
          )
        authorizationInfoRemoteEntityMapper.toEntity(
          response.body.authorizationRemoteEntity
        )
      }.fold(
        onSuccess = { info ->
          Response.Success(info)
        },
        onFailure = { Response.Failure(it) }
      )
    }
  }
}
