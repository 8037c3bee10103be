/*
 * Builds a PictureRemoteEntity by hand from a Gson JsonObject. The public deserialize call passes
 * the object to a builder that reads the flat fields and then descends into attributes and colors.
 * A missing nested object becomes a default instance, so the attributes of a result are never
 * null, unlike the data class default.
 */
package com.quanelor.remotedatasource.branding.settings.config.service

import com.google.gson.JsonObject
import com.quanelor.remotedatasource.common.parseInt
import com.quanelor.remotedatasource.common.parseNullableString
import com.quanelor.remotedatasource.common.parseString

internal class PictureRemoteEntityDeserializer {

    fun deserialize(json: JsonObject): PictureRemoteEntity {
        return toPictureEntity(jsonObject = json)
    }

    private fun toPictureEntity(jsonObject: JsonObject) =
        PictureRemoteEntity(
            type = jsonObject.parseInt(key = "type", defaultValue = 0),
            name = jsonObject.parseNullableString(key = "name"),
            content = jsonObject.parseNullableString(key = "content"),
            url = jsonObject.parseNullableString(key = "url"),
            attributes = toAttributesEntity(jsonObject = jsonObject),
            presetId = jsonObject.parseNullableString(key = "preset")
        )

    private fun toAttributesEntity(jsonObject: JsonObject): PictureRemoteEntity.PictureAttributeRemoteEntity {
        return if (jsonObject.has("attributes")) {
            // When present, attributes must be a JSON object, since asJsonObject throws for an
            // array, a primitive or a JSON null.
            val attributesJson = jsonObject.get("attributes").asJsonObject
            val colorsEntity = toPictureColorsEntity(attributesJson)
            PictureRemoteEntity.PictureAttributeRemoteEntity(colorsEntity)
        } else {
            PictureRemoteEntity.PictureAttributeRemoteEntity()
        }
    }

    private fun toPictureColorsEntity(jsonObject: JsonObject): PictureRemoteEntity.PictureColorsRemoteEntity {
        return if (jsonObject.has("colors")) {
            val colorsJson = jsonObject.get("colors").asJsonObject
            // Each colour is read with an empty-string default, the same value that the no-colors
            // branch leaves in every slot.
            val header = colorsJson.parseString(key = "header", defaultValue = "")
            val main = colorsJson.parseString(key = "main", defaultValue = "")
            val secondary = colorsJson.parseString(key = "secondary", defaultValue = "")

            PictureRemoteEntity.PictureColorsRemoteEntity(header = header, main = main, secondary = secondary)
        } else {
            PictureRemoteEntity.PictureColorsRemoteEntity()
        }
    }
}
