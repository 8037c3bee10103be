/*
 * Custom Gson deserializer for the version-change reply. It unwraps the getVersionChangeResponse
 * object and reads the scalar fields and the listing map from it, passing a fallback default for
 * each. Both clear flags are taken from an optional nested flags object rather than from the
 * reply's top level.
 */
package com.quanelor.remotedatasource.version.service

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.quanelor.remotedatasource.common.parseIntToBoolean
import com.quanelor.remotedatasource.common.parseMapOfString
import com.quanelor.remotedatasource.common.parseString
import java.lang.reflect.Type

class VersionChangeEntityDeserializer : JsonDeserializer<GetVersionChangeResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): GetVersionChangeResponse {
        // Gson's get returns null for an absent key, so a reply without this wrapper, or with a
        // non-object in it, fails here instead of yielding defaults.
        return json.asJsonObject
            .get("getVersionChangeResponse")
            .asJsonObject
            .toVersionChangeEntity()
    }
}

private fun JsonObject.toVersionChangeEntity(): GetVersionChangeResponse {
    // Resolved once, so both flag readers share the same, possibly empty, object.
    val flagsJson = getFlagsJson()
    return GetVersionChangeResponse(
        body = GetVersionChangeResponse.Body(
            newVersion = parseString("newVersion", ""),
            newBoardId = parseString("newBoardId", ""),
            listingIds = parseMapOfString("listingIds", emptyMap()),
            message = parseString("message", ""),
            mustClearListings = flagsJson.toMustClearListings(),
            mustClearSavedSearches = flagsJson.toMustClearSavedSearch()
        )
    )
}

// Flags are optional; a missing "flags" object behaves as if no flag is set
private fun JsonObject.getFlagsJson(): JsonObject {
    return if (this.has("flags")) {
        this.get("flags").asJsonObject
    } else {
        JsonObject()
    }
}

/**
 * A flags object without FLUSH_LISTINGS, including the empty one from getFlagsJson, yields false
 * without calling the parser.
 */
private fun JsonObject.toMustClearListings(): Boolean {
    return if (!this.has("FLUSH_LISTINGS")) {
        false
    } else {
        this.parseIntToBoolean("FLUSH_LISTINGS", false)
    }
}

private fun JsonObject.toMustClearSavedSearch(): Boolean {
    return if (!this.has("FLUSH_SAVED_SEARCHES")) {
        false
    } else {
        this.parseIntToBoolean("FLUSH_SAVED_SEARCHES", false)
    }
}
