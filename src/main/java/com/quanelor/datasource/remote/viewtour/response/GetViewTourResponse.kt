/*
 * Decodes the JSON reply for a view-tour request: the outer "getViewTourResponse" object becomes a
 * Body whose status is exposed through BaseResponse. Its "tour" field always ends up as a list,
 * whether the server sends an array or a single object.
 */
package com.quanelor.datasource.remote.viewtour.response

import com.quanelor.datasource.remote.BaseResponse
import com.quanelor.datasource.remote.common.service.response.data.ResponseStatusRemoteEntity
import com.quanelor.datasource.remote.viewtour.response.data.GetViewTourRemoteEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonTransformingSerializer

@Serializable
data class GetViewTourResponse(
    @SerialName("getViewTourResponse")
    val body: Body,
) : BaseResponse {

    /**
     * Delegates to the body so callers read the status without unwrapping it.
     */
    override val status: ResponseStatusRemoteEntity
        get() = body.status

    /**
     * Both fields have defaults, so an absent status or tour decodes instead of failing.
     */
    @Serializable
    data class Body(
        val status: ResponseStatusRemoteEntity = ResponseStatusRemoteEntity(),
        @SerialName("tour")
        @Serializable(with = ViewTourListSerializer::class)
        val viewTours: List<GetViewTourRemoteEntity> = emptyList(),
    )

    // The "tour" field may arrive as a single object; wrap it so it always decodes as a list.
    private object ViewTourListSerializer :
        JsonTransformingSerializer<List<GetViewTourRemoteEntity>>(ListSerializer(GetViewTourRemoteEntity.serializer())) {
        override fun transformDeserialize(element: JsonElement): JsonElement {
            // A lone {"id":1} becomes [{"id":1}], while an existing array passes through
            // unchanged.
            return if (element !is JsonArray) JsonArray(listOf(element)) else element
        }
    }
}
