/*
 * Converts Favorite models to and from MyFavorite rows. FavoriteStatusMapper handles the status,
 * and the system default time zone turns epoch milliseconds into local date-times.
 */
package com.quanelor.datasource.local.favorite

import com.quanelor.data.listing.favorite.Favorite
import com.quanelor.datasource.common.mapper.FavoriteStatusMapper
import com.quanelor.datasource.local.db.MyFavorite
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

class MyFavoriteLocalEntityMapper {

    fun toFavorite(localEntity: MyFavorite) =
        Favorite(
            listingId = localEntity.listing_id,
            statusType = FavoriteStatusMapper().toModel(localEntity.favorite_status_type),
            creationDate = parseDate(localEntity.creation_date),
            origin = localEntity.origin,
            isRead = localEntity.is_read,
        )

    /**
     * A null column yields a null creationDate. Otherwise the milliseconds are read as an instant
     * and shifted to the current zone.
     */
    private fun parseDate(time: Long?) =
        time?.let { Instant.fromEpochMilliseconds(it).toLocalDateTime(TimeZone.currentSystemDefault()) }

    /**
     * The row has no contact id. The date goes back to epoch milliseconds through the current
     * default zone.
     */
    fun toLocalEntity(favorite: Favorite) =
        MyFavorite(
            listing_id = favorite.listingId,
            favorite_status_type = FavoriteStatusMapper().toValue(favorite.statusType),
            creation_date = favorite.creationDate?.toInstant(TimeZone.currentSystemDefault())?.toEpochMilliseconds(),
            origin = favorite.origin,
            is_read = favorite.isRead,
        )
}
