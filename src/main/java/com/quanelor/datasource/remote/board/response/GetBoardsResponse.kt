/*
 * Decodes a board-list reply whose payload is nested under a "getBoardsResponse" key and exposes
 * its status through BaseResponse. Every Body field has a default, so a missing key decodes to an
 * empty value. The boards field goes through a transforming serializer that turns the JSON into an
 * array before list decoding.
 */
package com.quanelor.datasource.remote.board.response

import com.quanelor.datasource.remote.BaseResponse
import com.quanelor.datasource.remote.board.response.data.BoardRemoteEntity
import com.quanelor.datasource.remote.board.response.data.OtherInfoRemoteEntity
import com.quanelor.datasource.remote.common.service.response.data.ResponseStatusRemoteEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonTransformingSerializer

@Serializable
data class GetBoardsResponse(
    @SerialName("getBoardsResponse") val body: Body
) : BaseResponse {

    /**
     * Delegates to the nested body, so callers that only know BaseResponse read the inner status.
     */
    override val status: ResponseStatusRemoteEntity
        get() = body.status

    @Serializable
    data class Body(
        val status: ResponseStatusRemoteEntity = ResponseStatusRemoteEntity(),
        @Serializable(with = BoardListSerializer::class) val boards: List<BoardRemoteEntity> = emptyList(),
        @SerialName("other") val otherEntity: OtherInfoRemoteEntity = OtherInfoRemoteEntity()
    ) {
        /*
         * Accepts either a list of boards or a single board object, wrapping the latter in a list.
         */
        private object BoardListSerializer :
            JsonTransformingSerializer<List<BoardRemoteEntity>>(ListSerializer(BoardRemoteEntity.serializer())) {
            /**
             * Runs before the list serializer decodes the element; serialization is not
             * overridden, so encoding writes a plain array.
             */
            override fun transformDeserialize(element: JsonElement): JsonElement {
                return if (element is JsonArray) {
                    element
                } else {
                    // A lone board such as {"id":1} becomes [{"id":1}], a one-item list.
                    JsonArray(listOf(element))
                }
            }
        }
    }

}
