/*
 * Holds saved-search criteria as a JSON object and converts it either to JSON text or to plain
 * Kotlin values. toMap walks the top-level keys and hands each element to jsonElementToMap, which
 * recurses through objects and arrays until it reaches primitives and turns them into strings,
 * numbers or 0/1. The class keeps no state beyond the immutable values object, so the conversions
 * can be called in any order.
 */
package com.quanelor.data.savedsearch

import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.double
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.float
import kotlinx.serialization.json.floatOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.long
import kotlinx.serialization.json.longOrNull

@Serializable
data class SearchCriterias(val values: JsonObject = JsonObject(emptyMap())) {
    /**
     * Serializes the whole criteria object to compact JSON text, for example {"price":5} for a
     * single entry.
     */
    fun getValues(): String = Json.encodeToString(values)


    // Convertir JsonObject en Map<String, Any>
    fun toMap(): Map<String, Any?> {
        // mutableMapOf keeps the top-level keys in the object's order, while nested objects go
        // into a HashMap, which keeps no order.
        val map = mutableMapOf<String, Any?>()
        values.keys.forEach { key ->
            values[key]?.let { element ->
                map[key] = jsonElementToMap(element)
            }
        }
        return map
    }

    // Méthode pour convertir JsonElement en Map<String, Any>
    private  fun jsonElementToMap(jsonElement: JsonElement): Any? {
        return when (jsonElement) {
            is JsonObject -> jsonObjectToMap(jsonElement)
            is JsonArray -> jsonArrayToMap(jsonElement)
            is JsonPrimitive -> jsonPrimitiveToValue(jsonElement)
            else -> jsonElement
        }
    }

    // Convertir JsonArray en List<Any>
    private  fun jsonArrayToMap(jsonArray: JsonArray): List<Any?> {
        val list = mutableListOf<Any?>()
        jsonArray.forEach { element ->
            list.add(jsonElementToMap(element))
        }
        return list
    }

    // Convertir JsonObject en Map<String, Any>
    private fun jsonObjectToMap(jsonObject: JsonObject): Map<String, Any?> {
        val map = HashMap<String, Any?>()
        jsonObject.keys.forEach { key ->
            jsonObject[key]?.let { element ->
                map[key] = jsonElementToMap(element)
            }
        }
        return map
    }

    // Convertir JsonPrimitive en valeur Kotlin (les booléens deviennent 1 ou 0)
    private fun jsonPrimitiveToValue(jsonPrimitive: JsonPrimitive): Any? {
        // String primitives are matched first, so a quoted "12" or "true" stays text. Numbers take
        // the narrowest type that fits: 12 becomes Int, 5000000000 becomes Long and 2.5 becomes
        // Double. A JSON null matches no branch and falls back to its content, the string "null".
        return when {
            jsonPrimitive.isString -> jsonPrimitive.content
            jsonPrimitive.intOrNull != null -> jsonPrimitive.int
            jsonPrimitive.longOrNull != null -> jsonPrimitive.long
            jsonPrimitive.doubleOrNull != null -> jsonPrimitive.double
            jsonPrimitive.floatOrNull != null -> jsonPrimitive.float
            jsonPrimitive.booleanOrNull != null -> if (jsonPrimitive.boolean) 1 else 0
            else -> jsonPrimitive.content // Fallback pour les autres types
        }
    }
}
