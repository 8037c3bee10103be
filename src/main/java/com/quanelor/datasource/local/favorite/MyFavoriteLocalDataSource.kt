/*
 * Defines local storage for the user's own favorite listings, which has no contact id. Reads are
 * suspend functions that return Flows, filtered by listing ids and status type. Writes add,
 * initialize, delete, flag, move or clear entries, and can also rewrite stored listing ids.
 */
package com.quanelor.datasource.local.favorite

import com.quanelor.data.listing.ListingIdChange
import com.quanelor.data.listing.favorite.Favorite
import com.quanelor.data.listing.favorite.FavoriteSortFilter
import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.data.listing.favorite.Favorites
import com.quanelor.data.searchresult.sortfilter.SortFilterDirection
import kotlinx.coroutines.flow.Flow

interface MyFavoriteLocalDataSource {

    /**
     * Without an argument, results are sorted in descending direction.
     */
    suspend fun getFavorites(sortFilter: FavoriteSortFilter = FavoriteSortFilter(SortFilterDirection.DESCENDING)): Flow<Favorites>

    suspend fun getFavorite(listingId: String, type: FavoriteStatusType): Flow<Favorite?>

    /**
     * Returns the favorites for one listing without filtering by status type.
     */
    suspend fun getFavorites(listingId: String): Flow<List<Favorite>>

    suspend fun getFavorites(listingIds: List<String>, type: FavoriteStatusType): Flow<List<Favorite>>

    fun delete(listingIds: List<String>, type: FavoriteStatusType)

    fun add(favorites: List<Favorite>)

    fun initialize(favorites: List<Favorite>)

    fun markAsRead(listingIds: List<String>, type: FavoriteStatusType)

    fun markAsUnread(listingIds: List<String>, type: FavoriteStatusType)

    fun move(listingIds: List<String>, type: FavoriteStatusType, newType: FavoriteStatusType)

    fun clear()

    /**
     * Applies a batch of ListingIdChange entries to the stored listing ids.
     */
    fun updateListingIds(listingIdChanges: List<ListingIdChange>)
}
