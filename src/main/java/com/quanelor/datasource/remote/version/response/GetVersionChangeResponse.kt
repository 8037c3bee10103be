/*
 * Models a version-change reply for kotlinx.serialization, whose JSON payload sits under
 * "getVersionChangeResponse" and exposes its nested status through BaseResponse.
 */
package com.quanelor.datasource.remote.version.response

import com.quanelor.datasource.remote.BaseResponse
import com.quanelor.datasource.remote.common.service.response.data.ResponseStatusRemoteEntity
import com.quanelor.datasource.remote.version.response.data.GetVersionChangeFlagsRemoteEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetVersionChangeResponse(
    @SerialName("getVersionChangeResponse")
    val body: Body,
) : BaseResponse {

    /**
     * Delegates to the nested body, so BaseResponse callers read the decoded status.
     */
    override val status: ResponseStatusRemoteEntity
        get() = body.status

    /**
     * Every field has a default, so absent JSON keys decode to zero, empty values or default
     * entities instead of failing.
     */
    @Serializable
    data class Body(
        val status: ResponseStatusRemoteEntity = ResponseStatusRemoteEntity(),
        val newVersion: Long = 0L,
        val newBoardId: String = "",
        val listingIds: Map<String, String> = emptyMap(),
        val message: String = "",
        val flags: GetVersionChangeFlagsRemoteEntity = GetVersionChangeFlagsRemoteEntity(),
    )

}
