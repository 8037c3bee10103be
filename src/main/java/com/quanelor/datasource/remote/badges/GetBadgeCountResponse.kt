/*
 * Models the badge-count reply, whose payload sits under the getBadgeCountResponse key, and
 * exposes its status through BaseResponse.
 */
package com.quanelor.datasource.remote.badges

import com.quanelor.datasource.remote.BaseResponse
import com.quanelor.datasource.remote.badges.request.BadgeCountEntity
import com.quanelor.datasource.remote.common.service.response.data.ResponseStatusRemoteEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetBadgeCountResponse(
    @SerialName("getBadgeCountResponse")
    val body: Body
) : BaseResponse {

    /**
     * Lifts the nested body's status so generic response handling needn't know this shape.
     */
    override val status: ResponseStatusRemoteEntity
        get() = body.status

    @Serializable
    data class Body(
        val status: ResponseStatusRemoteEntity = ResponseStatusRemoteEntity(),
        val badges: BadgeCountEntity = BadgeCountEntity()
    )

}
