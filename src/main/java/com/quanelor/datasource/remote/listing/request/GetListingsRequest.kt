/*
 * Serializable request whose JSON nests an optional search under a getListings key; requestBody
 * exposes that same body, and encodeToString serializes the whole request.
 */
package com.quanelor.datasource.remote.listing.request

import com.quanelor.datasource.remote.BaseRequest
import com.quanelor.datasource.remote.common.service.request.BaseRequestBody
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
data class GetListingsRequest(
    @SerialName("getListings")
    val body: Body = Body()
) : BaseRequest {

    override val requestBody: Body
        get() = body

    /**
     * The default Json instance omits properties still at their default values, so a null search
     * is left out instead of written as null.
     */
    override fun encodeToString(): String =
        Json.encodeToString(this)

    @Serializable
    class Body(
        val search: SearchRemoteEntity? = null
    ) : BaseRequestBody()
}
