/*
 * Defines the offices request and its JSON encoding: the body goes under the getOffices key, with
 * an optional board id under search.bid.
 */
package com.quanelor.datasource.remote.office.request

import com.quanelor.datasource.remote.BaseRequest
import com.quanelor.datasource.remote.common.service.request.BaseRequestBody
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.StringFormat
import kotlinx.serialization.json.Json

/**
 * Запрос на получение списка офисов
 */
@Serializable
class GetOfficesRequest(
    @SerialName("getOffices")
    val body: Body = Body()
) : BaseRequest {

    override val requestBody: Body get() {
        return body
    }

    override fun encodeToString(): String {
        // Default Json omits properties equal to their defaults, so a null search is dropped and
        // an empty request encodes as {"getOffices":{}}.
        val format: StringFormat = Json
        return format.encodeToString(serializer(), this)
    }

    @Serializable
    class Body(
        val search: Search? = null
    ) : BaseRequestBody() {

        @Serializable
        data class Search(
            @SerialName("bid")
            val boardId: String? = null
        )
    }
}
