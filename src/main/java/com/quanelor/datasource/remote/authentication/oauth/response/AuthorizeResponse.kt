/*
 * Decodes JSON whose authorizeResponse object holds a status and an authorization with a user code
 * and nonce, exposing that nested status through BaseResponse.
 */
package com.quanelor.datasource.remote.authentication.oauth.response

import com.quanelor.datasource.remote.BaseResponse
import com.quanelor.datasource.remote.common.service.response.data.ResponseStatusRemoteEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AuthorizeResponse(
    @SerialName("authorizeResponse")
    val body: Body,
) : BaseResponse {
    /**
     * Defaults let kotlinx.serialization decode a body that lacks status or authorization, giving
     * default-constructed entities instead.
     */
    @Serializable
    data class Body(
        val status: ResponseStatusRemoteEntity = ResponseStatusRemoteEntity(),

        @SerialName("authorization")
        val authorizationRemoteEntity: AuthorizationRemoteEntity = AuthorizationRemoteEntity(),
    ) {
        @Serializable
        data class AuthorizationRemoteEntity(
            val userCode: String = "",
            val authorizationNonce: String = "",
        )
    }

    /**
     * Reads through body, so BaseResponse callers get the nested status.
     */
    override val status: ResponseStatusRemoteEntity
        get() = body.status
}
