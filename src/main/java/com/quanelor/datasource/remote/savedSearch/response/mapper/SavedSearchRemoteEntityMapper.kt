/*
 * Converts between the domain SavedSearch and the remote entity in both directions, and builds a
 * delete request that carries only the id with toDelete set. When reading from remote, the id
 * prefix picks the type. Ids starting with "m_" are MATRIX, and their criteria hold only the id
 * under "savedSearchID". All other ids are PROSPECTS, and their stored search JSON is rewritten in
 * a fixed order: "sl_enc" becomes "sl" and its statuses are expanded to listing status keys
 * through the two status interactors, then "criteria" is renamed to "crit".
 */
package com.quanelor.datasource.remote.savedsearch.response.mapper

import com.quanelor.data.listing.listingstatus.toStatuses
import com.quanelor.data.listing.listingstatus.toKeys
import com.quanelor.data.savedsearch.SavedSearch
import com.quanelor.data.savedsearch.SavedSearchType
import com.quanelor.data.savedsearch.SearchCriterias
import com.quanelor.datasource.common.extensionfunction.toJsonObject
import com.quanelor.datasource.remote.savedsearch.response.data.SavedSearchRemoteEntity
import com.quanelor.interactor.listing.listingstatus.GetListingStatusGroupInteractor
import com.quanelor.interactor.listing.listingstatus.GetListingStatusGroupsInteractor

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class SavedSearchRemoteEntityMapper(
    private val getListingStatusGroupsInteractor: GetListingStatusGroupsInteractor,
    private val getListingStatusGroupInteractor: GetListingStatusGroupInteractor
) {

    fun toRemoteEntity(savedSearch: SavedSearch) =
        SavedSearchRemoteEntity(
            id = savedSearch.id,
            toDelete = false,
            description = savedSearch.description,
            lastModified = savedSearch.lastModified,
            search = savedSearch.search.values,
        )

    /**
     * A null id or description becomes an empty string; an empty id has no "m_" prefix, so it is
     * classed as PROSPECTS.
     */
    fun toSavedSearch(remoteEntity: SavedSearchRemoteEntity) =
        SavedSearch(
            id = remoteEntity.id ?: "",
            description = remoteEntity.description ?: "",
            lastModified = remoteEntity.lastModified,
            type = getSavedSearchType(id = remoteEntity.id ?: ""),
            search = getSearchCriteria(remoteEntity = remoteEntity),
        )

    private fun getSearchCriteria(remoteEntity: SavedSearchRemoteEntity) =
        if (getSavedSearchType(id = remoteEntity.id ?: "") == SavedSearchType.PROSPECTS) {
            // A missing search payload becomes an empty object, so both legacy passes still run
            // and the result is empty criteria.
            val jsonObject = remoteEntity.search?.toJsonObject() ?: JsonObject(emptyMap())
            val mappedSavedSearchStatuses = mapLegacySavedSearchStatuses(jsonObject)
            val mappedLegacyIosCriteria = mapLegacyIosCriteria(mappedSavedSearchStatuses)

            SearchCriterias(mappedLegacyIosCriteria)
        } else {
            SearchCriterias(
                JsonObject(
                    mapOf(
                        "savedSearchID" to JsonPrimitive(
                            remoteEntity.id ?: ""
                        )
                    )
                )
            )
        }


    /**
     * Only id and toDelete are passed; every other field takes the entity constructor's default.
     */
    fun toDeleteRemoteEntity(savedSearch: SavedSearch) =
        SavedSearchRemoteEntity(
            id = savedSearch.id,
            toDelete = true,
        )

    private fun getSavedSearchType(id: String) =
        if (id.startsWith("m_")) SavedSearchType.MATRIX else SavedSearchType.PROSPECTS

    /**
     * Maps the legacy `sl_enc` key to `sl` and standardises the listing statuses
     * (groups and statuses) to listing status keys.
     */
    private fun mapLegacySavedSearchStatuses(searchCriteriaJsonObject: JsonObject): JsonObject {
        val mappedSearchCriteria = mutableMapOf<String, JsonElement>()

        // If the payload holds both "sl" and "sl_enc", whichever comes later in iteration order
        // overwrites the other under "sl".
        searchCriteriaJsonObject.forEach { (key, value) ->
            val previousTargetValue = searchCriteriaJsonObject[key]
            if (key == "sl_enc" && previousTargetValue != null) {
                mappedSearchCriteria["sl"] = previousTargetValue
            } else {
                mappedSearchCriteria[key] = value
            }
        }

        val status = mappedSearchCriteria["sl"]
        if (status != null) {
            // The flag must be read from the original object, because the mapped copy no longer
            // contains "sl_enc".
            val isIosLegacySavedSearch =
                searchCriteriaJsonObject.containsKey("sl_enc")
            mappedSearchCriteria["sl"] = standardiseStatus(status, isIosLegacySavedSearch)
        }

        return JsonObject(mappedSearchCriteria)
    }

    private fun standardiseStatus(
        statusesJsonElement: JsonElement,
        isIosLegacySavedSearch: Boolean
    ): JsonArray {
        val statusesListOfKey = convertToListOfKeys(statusesJsonElement)

        // Any "group||status" key sends the whole list through conversion. A list made only of
        // known status keys passes unchanged unless it came from "sl_enc". Anything else is
        // converted, with plain keys treated as group keys. For example, ["g||x", "h"] becomes
        // ["x"] followed by the status keys of group "h".
        val standardisedStatusesListOfKey =
            if (containGroupSeparatorKey(statusesListOfKey)) {
                convertGroupAndStatusesToStatusKeys(statusesListOfKey)
            } else if (containOnlyStatuses(statusesListOfKey) && isIosLegacySavedSearch == false) {
                statusesListOfKey
            } else {
                convertGroupAndStatusesToStatusKeys(statusesListOfKey)
            }

        return JsonArray(standardisedStatusesListOfKey.map { JsonPrimitive(it) })
    }

    /**
     * A single primitive becomes a one-element list; a JSON object gives an empty list, which ends
     * up as an empty "sl" array.
     */
    private fun convertToListOfKeys(statusesJsonElement: JsonElement): List<String> {
        return when (statusesJsonElement) {
            is JsonArray -> convertJsonArrayToListOfKeys(jsonArray = statusesJsonElement)
            is JsonPrimitive -> listOf(statusesJsonElement.content)
            else -> emptyList()
        }
    }

    private fun convertJsonArrayToListOfKeys(jsonArray: JsonArray): List<String> {
        return buildList {
            // Nested arrays or objects inside the status array are dropped silently.
            jsonArray.forEach { statusJsonElementKey ->
                if (statusJsonElementKey is JsonPrimitive) {
                    add(statusJsonElementKey.content)
                }
            }
        }
    }

    private fun containGroupSeparatorKey(keys: List<String>) = keys.any { it.contains("||") }

    private fun containOnlyStatuses(keys: List<String>): Boolean {
        // Every key is checked against the keys of the statuses in all groups; an empty list
        // passes, because containsAll of nothing is true.
        return getListingStatusGroupsInteractor.execute().toStatuses().toKeys().containsAll(keys)
    }

    private fun convertGroupAndStatusesToStatusKeys(keys: List<String>): List<String> {
        return keys.map { getListingStatusKeysFromGroup(it) }.flatten()
    }

    /**
     * A key without "||" is looked up as a group and replaced by its statuses' keys. A key with
     * "||" keeps only the part after the first separator, so "active||A1" gives ["A1"] and
     * "a||b||c" gives ["b"].
     */
    private fun getListingStatusKeysFromGroup(groupAndStatusKey: String): List<String> {
        return if (groupAndStatusKey.contains("||").not()) {
            getListingStatusGroupInteractor.execute(groupAndStatusKey).statuses.toKeys()
        } else {
            val groupAndStatusKeys = groupAndStatusKey.split("||")
            if (groupAndStatusKeys.size > 1) {
                listOf(groupAndStatusKeys[1])
            } else {
                emptyList()
            }
        }
    }

    /**
     * Renames the legacy `criteria` key to `crit`.
     */
    private fun mapLegacyIosCriteria(searchCriteriaJsonObject: JsonObject): JsonObject {
        val mappedSearchCriteria = mutableMapOf<String, JsonElement>()

        // As with "sl_enc", if both "crit" and "criteria" are present, the key that comes later in
        // iteration order wins.
        searchCriteriaJsonObject.forEach { (key, value) ->
            val previousTargetValue = searchCriteriaJsonObject[key]
            if (key == "criteria" && previousTargetValue != null) {
                mappedSearchCriteria["crit"] = previousTargetValue
            } else {
                mappedSearchCriteria[key] = value
            }
        }

        return JsonObject(mappedSearchCriteria)
    }
}
