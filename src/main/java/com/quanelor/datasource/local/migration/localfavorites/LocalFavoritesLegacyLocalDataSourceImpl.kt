/*
 * Reads every row of the SQLite favorites table into Favorite models and deletes all rows on
 * clear. Status ids go through FavoriteStatusMapper, and epoch-millisecond dates become local
 * date-times. The database is injected and is neither opened nor closed here; only the query
 * cursor is closed.
 */
package com.quanelor.datasource.local.migration.localfavorites

import android.database.sqlite.SQLiteDatabase

import com.quanelor.data.listing.favorite.Favorite
import com.quanelor.datasource.common.mapper.FavoriteStatusMapper

import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

class LocalFavoritesLegacyLocalDataSourceImpl(
    private val database: SQLiteDatabase,
    private val favoriteStatusMapper: FavoriteStatusMapper
) : LocalFavoritesLegacyLocalDataSource {

    override fun getLocalFavorites(): List<Favorite> {
        val cursor = database.rawQuery("SELECT * FROM favorites;", arrayOf())
        val columnIndexId = cursor.getColumnIndex("ID_LISTING")
        val columnIndexStatus = cursor.getColumnIndex("ID_FAVORITE_STATUS")
        val columnIndexCreationDate = cursor.getColumnIndex("CREATION_DATE")
        val favorites = mutableListOf<Favorite>()
        while (cursor.moveToNext()) {
            val listingId = cursor.getString(columnIndexId)
            val statusId = cursor.getString(columnIndexStatus)
            // The status id is read as text and parsed to Int before mapping, so non-numeric text
            // makes toInt throw and ends the whole read.
            val favoriteStatus = favoriteStatusMapper.toModel(key = statusId.toInt())
            // A value of 0 means no date. For example, 0 gives a null creationDate, while any
            // other value is converted in the device's default zone.
            val creationDateEpochMilliSeconds = cursor.getLong(columnIndexCreationDate)
            val creationDate = getCreationTime(creationDateEpochMilliSeconds)
            // Each row read here gets an empty origin and is marked as read, whatever it held
            // before.
            favorites.add(
                Favorite(
                    listingId = listingId,
                    statusType = favoriteStatus,
                    creationDate = creationDate,
                    origin = "",
                    isRead = true
                )
            )
        }
        cursor.close()
        return favorites
    }

    private fun getCreationTime(dateEpochMilliseconds: Long): LocalDateTime? {
        return if (dateEpochMilliseconds != 0L) {
            Instant
                .fromEpochMilliseconds(epochMilliseconds = dateEpochMilliseconds)
                .toLocalDateTime(TimeZone.currentSystemDefault())
        } else {
            null
        }
    }

    override fun clear() {
        // A null where-clause deletes every row of favorites, while the table itself remains.
        database.delete("favorites", null, null)
    }
}
