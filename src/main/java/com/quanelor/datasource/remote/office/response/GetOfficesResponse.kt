/*
 * Decodes the JSON reply to an offices request: the top-level "getOfficesResponse" object becomes
 * Body, and BaseResponse reads its status from there. The offices field goes through a
 * transforming serializer that accepts either an array or a lone object.
 */
package com.quanelor.datasource.remote.office.response

import com.quanelor.datasource.remote.BaseResponse
import com.quanelor.datasource.remote.common.service.response.data.ResponseStatusRemoteEntity
import com.quanelor.datasource.remote.office.response.data.OfficeRemoteEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonTransformingSerializer

@Serializable
data class GetOfficesResponse(
    @SerialName("getOfficesResponse")
    val body: Body,
) : BaseResponse {
    /**
     * Reads the nested body, so callers checking status through BaseResponse need no knowledge of
     * the wrapper.
     */
    override val status: ResponseStatusRemoteEntity
        get() = body.status

    /**
     * With these defaults, a missing "status" or "offices" key decodes to an empty status entity
     * or an empty list.
     */
    @Serializable
    data class Body(
        val status: ResponseStatusRemoteEntity = ResponseStatusRemoteEntity(),
        @Serializable(with = OfficesListSerializer::class)
        val offices: List<OfficeRemoteEntity> = emptyList(),
    ) {

        /**
         * A lone object {…} becomes [{…}] and decodes to a one-element list, while an array passes
         * through unchanged; encoding is not transformed, so it always writes an array.
         */
        private object OfficesListSerializer : JsonTransformingSerializer<List<OfficeRemoteEntity>>(
            tSerializer = ListSerializer(OfficeRemoteEntity.serializer())
        ) {

            // A single office may arrive as a plain object; wrap it so it decodes as a list.
            override fun transformDeserialize(element: JsonElement): JsonElement =
                if (element !is JsonArray) JsonArray(listOf(element))
                else element
        }
    }
}
