/*
 * Converts an OAuth authorize response entity into the domain OAuth agent, copying its user code
 * and nonce.
 */
package com.quanelor.datasource.remote.authentication.oauth.response.mapper

import com.quanelor.data.user.User
import com.quanelor.datasource.remote.authentication.oauth.response.AuthorizeResponse

class AuthorizationRemoteEntityMapper {
    fun toUserAuthenticationOauth(remoteEntity: AuthorizeResponse.Body.AuthorizationRemoteEntity): User.Agent.Oauth {
        return User.Agent.Oauth(
            usercode = remoteEntity.userCode,
            authorizationNonce = remoteEntity.authorizationNonce
        )
    }
}
