/*
 * Gson deserializer for the get-pictures response. It unwraps the getPicturesResponse object,
 * reads its pictures element and converts each picture object through
 * PictureRemoteEntityDeserializer. The pictures key may hold either one object or an array, and
 * both forms produce a list.
 */
package com.quanelor.remotedatasource.branding.settings.config.service.getpictures

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.quanelor.remotedatasource.branding.settings.config.service.PictureRemoteEntity
import com.quanelor.remotedatasource.branding.settings.config.service.PictureRemoteEntityDeserializer
import java.lang.reflect.Type

internal class GetPicturesResponseDeserializer : JsonDeserializer<GetPicturesResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): GetPicturesResponse {
        // The wrapper key is required: if it is absent, get returns null and the chained
        // asJsonObject fails.
        return json.asJsonObject.get("getPicturesResponse")
            .asJsonObject
            .let(::toGetPicturesResponse)
    }

    private fun toGetPicturesResponse(jsonObject: JsonObject): GetPicturesResponse {
        return toPictureList(jsonObject = jsonObject)
            .let { pictures -> GetPicturesResponse.Body(pictures = pictures) }
            .let { body -> GetPicturesResponse(body = body) }
    }

    private fun toPictureList(jsonObject: JsonObject): List<PictureRemoteEntity> {
        return if (jsonObject.has("pictures")) {
            // "pictures" may be either an array or a single object
            when (val picturesElement = jsonObject["pictures"]) {
                is JsonArray -> toPictureList(jsonArray = picturesElement)
                else -> listOf(PictureRemoteEntityDeserializer().deserialize(picturesElement.asJsonObject))
            }
        } else {
            // A missing pictures key gives an empty list rather than an error.
            listOf()
        }
    }

    private fun toPictureList(jsonArray: JsonArray): List<PictureRemoteEntity> {
        // Every array element must be a JSON object, or asJsonObject throws; order is kept, so [a,
        // b] yields two entities in that order.
        return jsonArray.map { json ->
            val jsonObject = json.asJsonObject
            PictureRemoteEntityDeserializer().deserialize(jsonObject)
        }
    }
}
