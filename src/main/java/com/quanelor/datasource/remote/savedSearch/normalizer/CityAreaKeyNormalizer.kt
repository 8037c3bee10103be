/*
 * Rewrites a saved-search criteria object so that its city and area choices sit under one "ct_qua"
 * array key. normalize keeps an existing "ct_qua" and only makes sure it is an array. Otherwise
 * the legacy path reads "ct" and "qua", turns each into an array through normalizeAsArray, and
 * merges them. Both paths build a new JsonObject from a mutable copy, so the input object stays
 * unchanged, and both drop "ct" and "qua".
 */
package com.quanelor.datasource.remote.savedsearch.normalizer

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class CityAreaKeyNormalizer {

    fun normalize(searchCriteria: JsonObject): JsonObject =
        if (searchCriteria.containsKey("ct_qua")) {
            searchCriteria.toMutableMap()
                .apply {
                    // A single value such as "Lyon" becomes ["Lyon"], while an existing array
                    // passes through as it is.
                    this["ct_qua"] = normalizeAsArray(
                        searchCriteria.getValue("ct_qua"),
                    )
                    remove("ct")
                    remove("qua")
                }
                .let {
                    JsonObject(it)
                }
        } else {
            normalizeCityAreaLegacyKey(searchCriteria)
        }

    /**
     * Example: ct "Lyon" with qua ["A","B"] gives ct_qua ["Lyon||A","Lyon||B"], but ct
     * ["Lyon","Nice"] with qua ["A"] gives ct_qua ["Lyon","Nice"] and the areas are not kept.
     */
    private fun normalizeCityAreaLegacyKey(searchCriteria: JsonObject): JsonObject =
        searchCriteria.toMutableMap()
            .apply {
                val citiesArray = getCitiesFromLegacyKey(searchCriteria)
                val areasArray = getAreasFromLegacyKey(searchCriteria)
                if (isLegacySearchByAreas(citiesArray, areasArray)) {
                    // Combine the single city with each area as "city||area"
                    val city = (citiesArray.first() as JsonPrimitive).content
                    // Area entries that are not primitives, such as nested arrays or objects, are
                    // skipped by the filter rather than joined to the city.
                    val cityAreas = areasArray
                        .filterIsInstance<JsonPrimitive>()
                        .map { area ->
                            JsonPrimitive(city + "||" + area.content)
                        }
                    this["ct_qua"] = JsonArray(cityAreas)
                } else if (citiesArray.isNotEmpty()) {
                    // This covers one city with no areas, or several cities. The "ct" value is
                    // moved under the new key in array form.
                    this["ct_qua"] = normalizeAsArray(
                        searchCriteria.getValue("ct"),
                    )
                }
                // If neither legacy key exists, no "ct_qua" is added, and these removals leave the
                // object otherwise unchanged.
                remove("ct")
                remove("qua")
            }
            .let {
                JsonObject(it)
            }

    /**
     * A missing "ct" yields an empty array, so the callers' size checks treat it as having no
     * cities.
     */
    private fun getCitiesFromLegacyKey(searchCriteria: JsonObject): JsonArray =
        if (searchCriteria.containsKey("ct")) {
            normalizeAsArray(
                searchCriteria["ct"]!!,
            )
        } else {
            JsonArray(emptyList())
        }

    private fun getAreasFromLegacyKey(searchCriteria: JsonObject): JsonArray =
        if (searchCriteria.containsKey("qua")) {
            normalizeAsArray(
                searchCriteria["qua"]!!,
            )
        } else {
            JsonArray(emptyList())
        }

    /**
     * This is true only for exactly one city together with at least one area.
     */
    private fun isLegacySearchByAreas(
        citiesArray: JsonArray,
        areasArray: JsonArray,
    ): Boolean = areasArray.isNotEmpty() && citiesArray.size == 1

    /**
     * Any non-array element, including JsonNull or an object, is wrapped as a one-element array.
     */
    private fun normalizeAsArray(value: JsonElement): JsonArray =
        if (value is JsonArray) {
            value
        } else {
            JsonArray(listOf(value))
        }
}
