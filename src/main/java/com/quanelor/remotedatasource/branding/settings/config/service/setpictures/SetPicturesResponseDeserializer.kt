/*
 * Builds a SetPicturesResponse from JSON by hand. It reads the "setPicturesResponse" object and
 * accepts its "pictures" field as an array, as a single object, or as absent. Each picture is
 * parsed by a new PictureRemoteEntityDeserializer. The resulting list is wrapped in the response
 * body.
 */
package com.quanelor.remotedatasource.branding.settings.config.service.setpictures

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.quanelor.remotedatasource.branding.settings.config.service.PictureRemoteEntity
import com.quanelor.remotedatasource.branding.settings.config.service.PictureRemoteEntityDeserializer
import java.lang.reflect.Type

class SetPicturesResponseDeserializer : JsonDeserializer<SetPicturesResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): SetPicturesResponse {
        // A missing "setPicturesResponse" key, or a value that is not an object, throws here;
        // there is no fallback.
        val objResponse = json.asJsonObject["setPicturesResponse"].asJsonObject
        return toSetPicturesResponse(objResponse)
    }

    private fun toSetPicturesResponse(jsonObject: JsonObject): SetPicturesResponse {
        val pictures = toPictureList(jsonObject)
        return SetPicturesResponse(
            body = SetPicturesResponse.Body(
                pictures = pictures
            )
        )
    }

    private fun toPictureList(jsonObject: JsonObject): List<PictureRemoteEntity> {
        return if (jsonObject.has("pictures")) {
            val jsonElement = jsonObject["pictures"]
            // A lone picture object becomes a one-element list; a primitive value throws in
            // asJsonObject.
            when {
                jsonElement.isJsonArray -> toPictureList(jsonElement.asJsonArray)
                else -> listOf(PictureRemoteEntityDeserializer().deserialize(jsonElement.asJsonObject))
            }
        } else {
            // An absent "pictures" key yields an empty list rather than an error.
            listOf()
        }
    }

    private fun toPictureList(jsonArray: JsonArray): List<PictureRemoteEntity> {
        val list = mutableListOf<PictureRemoteEntity>()
        jsonArray.forEach {
            // Every array element must be a JSON object, or asJsonObject throws and parsing
            // aborts.
            list.add(PictureRemoteEntityDeserializer().deserialize(it.asJsonObject))
        }
        return list
    }
}
