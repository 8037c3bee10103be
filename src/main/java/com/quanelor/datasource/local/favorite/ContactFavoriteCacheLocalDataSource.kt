/*
 * Defines a per-contact cache of favorite listings, keyed by contact id and, in most calls, by
 * listing ids and a status type. Reads are suspend functions that return Flows. Writes are plain
 * calls that delete, add, initialize, flag as read or unread, move between status types, or clear
 * the cache.
 */
package com.quanelor.datasource.local.favorite

import com.quanelor.data.listing.favorite.Favorite
import com.quanelor.data.listing.favorite.FavoriteSortFilter
import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.data.listing.favorite.Favorites
import kotlinx.coroutines.flow.Flow

interface ContactFavoriteCacheLocalDataSource {

    suspend fun getFavorites(
        contactId: String,
        sortFilter: FavoriteSortFilter,
    ): Flow<Favorites>

    /**
     * The Flow emits a nullable Favorite, so callers must handle an absent entry.
     */
    suspend fun getFavorite(
        contactId: String,
        listingId: String,
        type: FavoriteStatusType,
    ): Flow<Favorite?>

    suspend fun getFavorites(
        contactId: String,
        listingIds: List<String>,
        type: FavoriteStatusType,
    ): Flow<List<Favorite>>

    fun delete(
        contactId: String,
        listingIds: List<String>,
        type: FavoriteStatusType,
    )

    fun add(contactId: String, favorites: List<Favorite>)

    fun initialize(contactId: String, favorites: List<Favorite>)

    fun markAsRead(contactId: String, listingIds: List<String>, type: FavoriteStatusType)

    fun markAsUnread(contactId: String, listingIds: List<String>, type: FavoriteStatusType)

    /**
     * Moves the listed favorites of one contact from status type to newType.
     */
    fun move(
        contactId: String,
        listingIds: List<String>,
        type: FavoriteStatusType,
        newType: FavoriteStatusType,
    )

    fun clearCache()
}
