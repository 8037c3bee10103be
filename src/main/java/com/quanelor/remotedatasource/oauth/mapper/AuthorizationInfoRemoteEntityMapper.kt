/*
 * Copies only the user code and the authorization nonce of an authorize response body into the
 * AuthorizationInfo model, with no checks or changes.
 */
package com.quanelor.remotedatasource.oauth.mapper

import com.quanelor.data.AuthorizationInfo
import com.quanelor.remotedatasource.oauth.service.AuthorizeEntity

internal class AuthorizationInfoRemoteEntityMapper {
    fun toEntity(entity: AuthorizeEntity.Body.AuthorizationRemoteEntity): AuthorizationInfo {
        return AuthorizationInfo(
            userCode = entity.userCode,
            authorizationNonce = entity.authorizationNonce
        )
    }
}
