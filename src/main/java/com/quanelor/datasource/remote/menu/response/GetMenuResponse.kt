/*
 * Decodes the menu response body, which sits under the "getMenuResponse" key, and exposes the
 * body's status through BaseResponse.
 */
package com.quanelor.datasource.remote.menu.response

import com.quanelor.datasource.remote.BaseResponse
import com.quanelor.datasource.remote.common.service.response.data.ResponseStatusRemoteEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetMenuResponse(
    @SerialName("getMenuResponse")
    val body: Body,
) : BaseResponse {
    override val status: ResponseStatusRemoteEntity
        get() = body.status

    /**
     * The defaults let a body that lacks status or menus still decode, using empty instances.
     */
    @Serializable
    data class Body(
        val status: ResponseStatusRemoteEntity = ResponseStatusRemoteEntity(),
        val menus: MenusEntity = MenusEntity(),
    )
}
