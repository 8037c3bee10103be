package com.quanelor.remotedatasource.remoteconfig

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.quanelor.data.ViewTourConfig
import com.quanelor.data.user.UserFeaturePermission
import com.quanelor.remotedatasource.common.parseString
import com.quanelor.remotedatasource.common.parseStringList

/**
 * Parses a JSON array of view tour entries into ViewTourConfig values. An entry becomes FullScreen
 * when its title and description are both blank or absent, and Default otherwise. Both kinds read
 * imagePath and the "ifGetUserInfoPermAnd" and "ifGetUserInfoPermOr" string lists, and each string
 * is wrapped as a UserFeaturePermission.
 */
class ViewTourConfigDeserializer {

    fun deserialize(json: String): List<ViewTourConfig> {

        try {
            val gson = Gson()
            // Input that isn't a JSON array throws here, and the catch below turns that into an
            // empty list.
            val jsonArray = gson.fromJson<JsonArray>(json, JsonArray::class.java)

            return jsonArray.map { jsonObject ->
                deserializeSingleConfig(jsonObject.asJsonObject)
            }
        } catch (e: Exception) {
            // One bad element, such as a non-object entry, discards the whole list, not just that
            // entry.
            return emptyList()
        }
    }

    private fun deserializeSingleConfig(jsonObject: JsonObject) =
        if (isFullScreenViewTour(jsonObject)) {
            deserializeFullScreenViewTour(jsonObject)
        } else {
            deserializeDefaultViewTour(jsonObject)
        }


    /**
     * Examples: {"imagePath":"a.png"} gives FullScreen, and {"title":"","description":"Tap here"}
     * gives Default because the description isn't blank.
     */
    private fun isFullScreenViewTour(jsonObject: JsonObject) =
        jsonObject.parseString("title", "").isBlank()
                && jsonObject.parseString("description", "").isBlank()

    /**
     * The FullScreen variant carries no title or description.
     */
    private fun deserializeFullScreenViewTour(jsonObject: JsonObject) =
        ViewTourConfig.FullScreen(
            imagePath = jsonObject.parseString("imagePath", ""),
            permissionsAnd = deserializePermissions(
                jsonObject.parseStringList(
                    "ifGetUserInfoPermAnd"
                )
            ),
            permissionsOr = deserializePermissions(
                jsonObject.parseStringList(
                    "ifGetUserInfoPermOr"
                )
            )
        )

    private fun deserializeDefaultViewTour(jsonObject: JsonObject) =
        ViewTourConfig.Default(
            title = jsonObject.parseString("title", ""),
            description = jsonObject.parseString("description", ""),
            imagePath = jsonObject.parseString("imagePath", ""),
            permissionsAnd = deserializePermissions(
                jsonObject.parseStringList(
                    "ifGetUserInfoPermAnd"
                )
            ),
            permissionsOr = deserializePermissions(
                jsonObject.parseStringList(
                    "ifGetUserInfoPermOr"
                )
            )
        )

    /**
     * Keeps the order and any duplicates of the source list.
     */
    private fun deserializePermissions(permissions: List<String>) =
        permissions.map { UserFeaturePermission(it) }
}
