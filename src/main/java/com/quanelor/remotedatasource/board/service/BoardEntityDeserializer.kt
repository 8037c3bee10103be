/*
 * Gson deserializer for BoardsEntity. It unwraps the top-level "getBoardsResponse" object and
 * passes it to toBoardsEntity.
 */
package com.quanelor.remotedatasource.board.service

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class BoardEntityDeserializer: JsonDeserializer<BoardsEntity> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): BoardsEntity {

        // If the root is not an object, or has no "getBoardsResponse" object, these calls throw
        // instead of giving an empty result.
        return json.asJsonObject
            .get("getBoardsResponse")
            .asJsonObject
            .toBoardsEntity()
    }

}
