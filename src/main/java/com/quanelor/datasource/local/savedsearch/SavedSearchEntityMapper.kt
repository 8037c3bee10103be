/*
 * Converts a stored saved-search row into the domain SavedSearch. The stored search text is parsed
 * as JSON into the criteria object, and the epoch-millisecond timestamp becomes a local date-time
 * in the device's current time zone.
 */
package com.quanelor.datasource.local.savedsearch

import com.quanelor.data.savedsearch.SavedSearch
import com.quanelor.data.savedsearch.SavedSearchType
import com.quanelor.data.savedsearch.SearchCriterias
import com.quanelor.datasource.common.extensionfunction.toJsonObject
import com.quanelor.datasource.local.db.SavedSearchModel
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.json.Json

class SavedSearchEntityMapper {

    /**
     * Every row maps to the PROSPECTS type, whatever it holds.
     */
    fun toSavedSearch(localEntity: SavedSearchModel) =
        SavedSearch(
            id = localEntity.id,
            description = localEntity.description,
            lastModified = parseDate(localEntity.lastModified),
            type = SavedSearchType.PROSPECTS,
            search = SearchCriterias(Json.parseToJsonElement(localEntity.search).toJsonObject()),
        )

    /**
     * A stored 0 comes back as the epoch instant in local time.
     */
    private fun parseDate(time: Long): LocalDateTime =
        Instant.fromEpochMilliseconds(time).toLocalDateTime(TimeZone.currentSystemDefault())
}
