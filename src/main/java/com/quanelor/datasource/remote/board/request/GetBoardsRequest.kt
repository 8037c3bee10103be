/*
 * Builds the serializable request for fetching boards, whose JSON nests the body under the key
 * getBoards; the body adds no fields of its own.
 */
package com.quanelor.datasource.remote.board.request

import com.quanelor.datasource.remote.BaseRequest
import com.quanelor.datasource.remote.common.service.request.BaseRequestBody
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
internal class GetBoardsRequest(
    @SerialName("getBoards")
    val body: Body = Body()
) : BaseRequest {
    // Caller, device and customer fields are inherited from BaseRequestBody.
    @Serializable
    class Body : BaseRequestBody()

    override val requestBody: Body get() {
        return body
    }

    /**
     * Serializes the whole request, not just the body, so the getBoards wrapper appears in the
     * output.
     */
    override fun encodeToString(): String {
        return Json.encodeToString(this)
    }
}
