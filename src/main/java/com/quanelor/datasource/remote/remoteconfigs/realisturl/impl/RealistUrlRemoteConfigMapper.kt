/*
 * Parses a JSON object of string values into a Map, so {"a":"b"} gives a mapped to b; any error
 * gives an empty map.
 */
package com.quanelor.datasource.remote.remoteconfigs.realisturl.impl

import kotlinx.serialization.json.Json

class RealistUrlRemoteConfigMapper {

    fun deserialize(jsonUrls: String): Map<String, String> {
        return try {
            Json.decodeFromString<Map<String, String>>(jsonUrls)
        } catch (ex: Throwable) {
            emptyMap()
        }
    }
}
