/*
 * Converts Favorite models to and from ContactFavoriteCache rows. FavoriteStatusMapper handles the
 * status, and the system default time zone handles dates.
 */
package com.quanelor.datasource.local.favorite

import com.quanelor.data.listing.favorite.Favorite
import com.quanelor.datasource.common.mapper.FavoriteStatusMapper
import com.quanelor.datasource.local.db.ContactFavoriteCache
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

class ContactFavoriteCacheLocalEntityMapper {

    fun toFavorite(localEntity: ContactFavoriteCache) =
        Favorite(
            listingId = localEntity.listing_id,
            statusType = FavoriteStatusMapper().toModel(localEntity.favorite_status_type),
            creationDate = parseDate(localEntity.creation_date),
            origin = localEntity.origin,
            isRead = localEntity.is_read,
        )

    /**
     * Stored dates are epoch milliseconds, and a null column gives a null creationDate. For
     * example, 0 read in UTC becomes 1970-01-01T00:00.
     */
    private fun parseDate(time: Long?) =
        time?.let { Instant.fromEpochMilliseconds(it).toLocalDateTime(TimeZone.currentSystemDefault()) }

    /**
     * Adds the contactId that the Favorite model does not carry. The date is converted back with
     * the current default zone, so a round trip reproduces the same local time only while that
     * zone stays unchanged.
     */
    fun toLocalEntity(contactId: String, favorite: Favorite) =
        ContactFavoriteCache(
            listing_id = favorite.listingId,
            contact_id = contactId,
            favorite_status_type = FavoriteStatusMapper().toValue(favorite.statusType),
            creation_date = favorite.creationDate?.toInstant(TimeZone.currentSystemDefault())?.toEpochMilliseconds(),
            origin = favorite.origin,
            is_read = favorite.isRead,
        )
}
