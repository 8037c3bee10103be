/*
 * Decodes the agent user-info reply, whose payload sits under the "getUserInfoResponse" key, and
 * exposes its status through BaseResponse without unwrapping Body.
 */
package com.quanelor.datasource.remote.userinfo.response

import com.quanelor.core.serializer.StringListSerializer
import com.quanelor.datasource.remote.BaseResponse
import com.quanelor.datasource.remote.common.service.response.data.ResponseStatusRemoteEntity
import com.quanelor.datasource.remote.userinfo.data.TeamInfoRemoteEntity
import com.quanelor.datasource.remote.userinfo.data.UserInfoRemoteEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class GetAgentUserInfoResponse(
    @SerialName("getUserInfoResponse")
    val body: Body
) : BaseResponse {

    /**
     * Delegates to body.status, so a reply with no status object reports the default
     * ResponseStatusRemoteEntity().
     */
    override val status: ResponseStatusRemoteEntity
        get() = body.status

    /**
     * Every field has a default, so missing keys decode to default instances or an empty list, and
     * features are read by StringListSerializer.
     */
    @Serializable
    data class Body(
        val status: ResponseStatusRemoteEntity = ResponseStatusRemoteEntity(),
        val userInfo: UserInfoRemoteEntity = UserInfoRemoteEntity(),
        @Serializable(with = StringListSerializer::class)
        val features: List<String> = emptyList(),
        val teamInfo: TeamInfoRemoteEntity = TeamInfoRemoteEntity()
    )
}
