/*
 * Parses a JSON object of string pairs into a Kotlin map; if Gson throws or the result cannot be
 * cast, an empty map comes back instead.
 */
package com.quanelor.remotedatasource.remoteconfig.realisturl.impl

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class RealistUrlRemoteConfigMapper {
    fun deserialize(jsonUrls: String): Map<String, String> {
        return try {
            val gson = Gson()
            val mapType: Type = object : TypeToken<Map<String, String>>() {}.type
            gson.fromJson(jsonUrls, mapType) as Map<String, String>
        } catch (ex: Exception) {
            emptyMap<String, String>()
        }
    }
}
