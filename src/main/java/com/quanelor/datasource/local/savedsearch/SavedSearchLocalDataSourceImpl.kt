/*
 * Keeps saved searches in the app's SQL database through the generated savedSearchModel queries.
 * Reads go through SavedSearchEntityMapper. Writes flatten the domain object inline: the criteria
 * become their values text, and lastModified becomes epoch milliseconds using the current system
 * time zone. A date therefore reads back as the same local time only while that zone is unchanged.
 */
package com.quanelor.datasource.local.savedsearch

import com.quanelor.data.savedsearch.SavedSearch
import com.quanelor.data.savedsearch.SavedSearches
import com.quanelor.datasource.local.db.AppDatabase
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant

class SavedSearchLocalDataSourceImpl(private val database: AppDatabase) :
    SavedSearchLocalDataSource {

    override fun getAll(): SavedSearches =
        SavedSearches(
            entries = database.savedSearchModelQueries.selectAll()
                .executeAsList()
                .map { SavedSearchEntityMapper().toSavedSearch(it) }
        )

    override fun add(savedSearch: SavedSearch) {
        // A null lastModified is stored as 0, so it reads back as the epoch rather than null.
        database.savedSearchModelQueries.insert(
            id = savedSearch.id,
            description = savedSearch.description,
            lastModified = savedSearch.lastModified
                ?.toInstant(TimeZone.currentSystemDefault())
                ?.toEpochMilliseconds() ?: 0L,
            search = savedSearch.search.getValues()
        )
    }

    override fun update(savedSearch: SavedSearch) {
        database.savedSearchModelQueries.update(
            description = savedSearch.description,
            lastModified = savedSearch.lastModified
                ?.toInstant(TimeZone.currentSystemDefault())
                ?.toEpochMilliseconds() ?: 0L,
            search = savedSearch.search.getValues(),
            id = savedSearch.id,
        )
    }

    override fun remove(savedSearches: List<SavedSearch>) {
        // Runs one delete per entry by id, outside any transaction, so a failure partway keeps
        // earlier deletions.
        savedSearches.forEach {
            database.savedSearchModelQueries.delete(it.id)
        }
    }

    override fun clear() {
        database.savedSearchModelQueries.deleteAll()
    }
}
