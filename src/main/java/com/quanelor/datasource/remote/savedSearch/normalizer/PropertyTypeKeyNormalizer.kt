/*
 * Rewrites saved-search criteria so that category and type choices are stored under one "cat_tp"
 * array key. An existing "cat_tp" is kept and coerced to an array. Otherwise the legacy "cat" and
 * "tp" keys are read as arrays through normalizeAsArray and merged. Every path works on a mutable
 * copy, removes "cat" and "tp", and returns a new JsonObject.
 */
package com.quanelor.datasource.remote.savedsearch.normalizer

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class PropertyTypeKeyNormalizer {

    fun normalize(searchCriteria: JsonObject): JsonObject =
        if (searchCriteria.containsKey("cat_tp")) {
            searchCriteria.toMutableMap()
                .apply {
                    // A lone value is wrapped, so "flat" becomes ["flat"].
                    this["cat_tp"] = normalizeAsArray(
                        searchCriteria.getValue("cat_tp"),
                    )
                    remove("cat")
                    remove("tp")
                }
                .let {
                    JsonObject(it)
                }
        } else {
            normalizePropertyTypeLegacyKey(searchCriteria)
        }

    /**
     * Example: cat "rent" with tp ["flat","house"] yields cat_tp ["rent||flat","rent||house"],
     * whereas cat ["rent","sale"] with tp ["flat"] yields cat_tp ["rent","sale"] and the types are
     * not carried over.
     */
    private fun normalizePropertyTypeLegacyKey(searchCriteria: JsonObject): JsonObject =
        searchCriteria.toMutableMap()
            .apply {
                val categoriesArray = getCategoriesFromLegacyKey(searchCriteria)
                val typeArray = getTypeFromLegacyKey(searchCriteria)
                if (isLegacySearchByType(categoriesArray, typeArray)) {
                    // Combine the single category with each type as "category||type"
                    val category = (categoriesArray.first() as JsonPrimitive).content
                    // The filter skips type entries that are arrays or objects, so only primitive
                    // types are paired with the category.
                    val categoryTypes = typeArray
                        .filterIsInstance<JsonPrimitive>()
                        .map { type ->
                            JsonPrimitive(category + "||" + type.content)
                        }
                    this["cat_tp"] = JsonArray(categoryTypes)
                } else if (categoriesArray.isNotEmpty()) {
                    // This is reached for one category without types or for several categories.
                    // The "cat" value is copied in array form.
                    this["cat_tp"] = normalizeAsArray(
                        searchCriteria.getValue("cat"),
                    )
                }
                // With neither legacy key present, "cat_tp" is not created, and the result matches
                // the input.
                remove("cat")
                remove("tp")
            }
            .let {
                JsonObject(it)
            }

    /**
     * An absent "cat" gives an empty array, which fails both the single-category test and the
     * isNotEmpty check.
     */
    private fun getCategoriesFromLegacyKey(searchCriteria: JsonObject): JsonArray =
        if (searchCriteria.containsKey("cat")) {
            normalizeAsArray(
                searchCriteria["cat"]!!,
            )
        } else {
            JsonArray(emptyList())
        }

    private fun getTypeFromLegacyKey(searchCriteria: JsonObject): JsonArray =
        if (searchCriteria.containsKey("tp")) {
            normalizeAsArray(
                searchCriteria["tp"]!!,
            )
        } else {
            JsonArray(emptyList())
        }

    /**
     * This holds only when there is exactly one category and at least one type.
     */
    private fun isLegacySearchByType(
        categoriesArray: JsonArray,
        typesArray: JsonArray,
    ): Boolean = typesArray.isNotEmpty() && categoriesArray.size == 1

    /**
     * Non-array elements, JsonNull included, come back as a one-element array.
     */
    private fun normalizeAsArray(value: JsonElement): JsonArray =
        if (value is JsonArray) {
            value
        } else {
            JsonArray(listOf(value))
        }
}
