/*
 * Gson deserializer that builds GetBrandingPresetsResponse by hand so that "config" may arrive as
 * an array or as a single object. deserialize unwraps "getBrandingConfigResponse", and the private
 * extensions then turn "config" into preset entities and each preset's "colors" into a fixed
 * three-key map.
 */
package com.quanelor.remotedatasource.branding.preset.service

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.quanelor.remotedatasource.common.parseString
import java.lang.reflect.Type

class GetBrandingPresetsResponseDeserializer : JsonDeserializer<GetBrandingPresetsResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): GetBrandingPresetsResponse {
        // The root must be an object containing a "getBrandingConfigResponse" object; typeOfT and
        // context are not used.
        return json
            .asJsonObject["getBrandingConfigResponse"]
            .asJsonObject
            .toGetBrandingPresetsResponse()
    }
}

private fun JsonObject.toGetBrandingPresetsResponse(): GetBrandingPresetsResponse {
    return GetBrandingPresetsResponse(
        body = GetBrandingPresetsResponse.Body(
            presets = toBrandingPresetList()
        )
    )
}

private fun JsonObject.toBrandingPresetList(): List<GetBrandingPresetsResponse.BrandingPresetRemoteEntity> {
    // A response without "config" yields an empty preset list rather than an error.
    if (!has("config")) {
        return emptyList()
    }

    // "config" may be either an array of presets or a single preset object
    return get("config").let { jsonElement ->
        if (jsonElement.isJsonArray) {
            jsonElement.asJsonArray.toBrandingPresetList()
        } else {
            listOf(jsonElement.asJsonObject.toBrandingPresetEntity())
        }
    }
}

private fun JsonArray.toBrandingPresetList(): List<GetBrandingPresetsResponse.BrandingPresetRemoteEntity> {
    // Every array element must be a JSON object, since asJsonObject throws for any other element.
    return mapTo(mutableListOf()) { jsonElement ->
        jsonElement.asJsonObject.toBrandingPresetEntity()
    }
}

private fun JsonObject.toBrandingPresetEntity(): GetBrandingPresetsResponse.BrandingPresetRemoteEntity {
    // Each field is read with parseString, passing "" as the default argument.
    return GetBrandingPresetsResponse.BrandingPresetRemoteEntity(
        presetId = parseString("preset", ""),
        presetName = parseString("desc", ""),
        bannerUrl = parseString("url", ""),
        colors = toBrandingColorsMap(),
    )
}

private fun JsonObject.toBrandingColorsMap(): Map<String, String> {
    // Without "colors" the map is empty. When "colors" is present it must be an object, and the
    // result always has exactly the three keys, each read with "" as the parseString default.
    if (!has("colors")) return emptyMap()

    return get("colors").asJsonObject.run {
        mapOf(
            "main" to parseString("main", ""),
            "secondary" to parseString("secondary", ""),
            "header" to parseString("header", ""),
        )
    }
}
