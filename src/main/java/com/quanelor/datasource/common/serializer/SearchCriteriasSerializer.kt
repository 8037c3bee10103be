/*
 * Parses a JSON string into SearchCriterias built from its root object, falling back to a
 * default-constructed SearchCriterias when the text is malformed, is not an object, or
 * construction throws.
 */
package com.quanelor.datasource.common.serializer

import com.quanelor.data.savedsearch.SearchCriterias
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

object SearchCriteriasSerializer {
    fun decodeFromString(json: String): SearchCriterias {
        return runCatching {
            val jsonObject = Json.decodeFromString<JsonObject>(json)
            SearchCriterias(jsonObject)
        }.getOrElse {
            SearchCriterias()
        }
    }
}
