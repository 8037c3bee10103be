/*
 * Converts every row of the saved_searches SQLite table into SavedSearch values, and can empty
 * that table. getSavedSearches walks a cursor over the table and reads four columns by name. It
 * parses the text timestamp with parseNonIsoDateTime and decodes the criteria column as a JSON
 * object. Every row is tagged as a PROSPECTS search.
 */
package com.quanelor.datasource.local.migration.savedsearch

import android.database.sqlite.SQLiteDatabase
import com.quanelor.data.savedsearch.SavedSearch
import com.quanelor.data.savedsearch.SavedSearchType
import com.quanelor.data.savedsearch.SavedSearches
import com.quanelor.data.savedsearch.SearchCriterias
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class SavedSearchLegacyLocalDataSourceImpl(
    private val database: SQLiteDatabase,
) : SavedSearchLegacyLocalDataSource {

    override fun getSavedSearches(): SavedSearches {
        val cursor = database.rawQuery("SELECT * FROM saved_searches", null)
        // Column positions are looked up once, before the loop, and reused for every row.
        val idIndex = cursor.getColumnIndex("ID")
        val descriptionIndex = cursor.getColumnIndex("DESCRIPTION")
        val lastModifiedIndex = cursor.getColumnIndex("LAST_MODIFIED")
        val criteriasIndex = cursor.getColumnIndex("CRITERIA")

        val searches = mutableListOf<SavedSearch>()
        try {
            // Malformed criteria JSON makes Json.decodeFromString throw, which stops the whole
            // read; the finally block still closes the cursor.
            while (cursor.moveToNext()) {
                searches.add(
                    SavedSearch(
                        id = cursor.getLong(idIndex).toString(),
                        description = cursor.getString(descriptionIndex),
                        lastModified = parseNonIsoDateTime(cursor.getString(lastModifiedIndex)),
                        type = SavedSearchType.PROSPECTS,
                        search = Json.decodeFromString<JsonObject>(cursor.getString(criteriasIndex))
                            .let(::SearchCriterias),
                    )
                )
            }
        } finally {
            cursor.close()
        }
        return SavedSearches(searches)
    }

    /**
     * Null, blank or unparseable text gives null. Otherwise the text is read in the device's
     * default zone and converted back to local time in the current system zone, so a stored
     * 10:15:00 comes back as 10:15.
     */
    private fun parseNonIsoDateTime(dateStr: String?): LocalDateTime? {
        if (dateStr.isNullOrBlank()) return null
        val date = try {
            // DateFormat.parse(String) reads from the start of the string and ignores any text
            // after the matched pattern.
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(dateStr)
        } catch (e: ParseException) {
            null
        }

        return date?.toInstant()
            ?.toEpochMilli()
            ?.let(Instant::fromEpochMilliseconds)
            ?.toLocalDateTime(TimeZone.currentSystemDefault())
    }

    /**
     * A null where clause deletes every row, but the table itself remains.
     */
    override fun clear() {
        database.delete("saved_searches", null, null)
    }
}
