package com.quanelor.repository.favorite

import com.quanelor.data.common.Response
import com.quanelor.data.listing.favorite.Favorite
import com.quanelor.data.listing.favorite.FavoriteSortFilter
import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.data.listing.favorite.Favorites

import kotlinx.coroutines.flow.Flow

/**
 * Repository for cached favorites
 */
interface ContactFavoriteRepository {
    /**
     * Initialize a favorites cache for a user with the given id.
     */
    suspend fun initialize(contactId: String, sortFilter: FavoriteSortFilter): Flow<Favorites>

    /**
     * Gets all saved favorites for the specified contact.
     *
     * @param contactId The contact id to get favorites for.
     * @param sortFilter The sort/filter to apply when fetching favorites.
     *
     * @return A flow which provides filtered favorites.
     */
    suspend fun getFavorites(contactId: String, sortFilter: FavoriteSortFilter): Flow<Favorites>

    /**
     * Gets a saved favorite for the specified contact.
     *
     * @param contactId The contact id to get the favorite for.
     * @param listingId The listing id to get a favorite for.
     * @param type The type to get a favorite for.
     *
     * @return A flow which provides the favorite.
     */
    suspend fun getFavorite(contactId: String, listingId: String, type: FavoriteStatusType): Flow<Favorite?>

    /**
     * Add favorites.
     *
     * @param contactId The contact to add favorites to.
     * @param listingIds The list of listing ids to add to the favorites.
     * @param type The type to add listings to.
     *
     * @return whether adding favorites succeeded or not.
     */
    suspend fun add(contactId: String, listingIds: List<String>, type: FavoriteStatusType): Flow<Response<Unit>>

    /**
     * Delete favorites.
     *
     * @param contactId The contact that owns the listings to remove from favorites.
     * @param listingIds The list of listings to remove from favorites.
     * @param type The type to delete listings from.
     *
     * @return whether deleting favorites succeeded or not.
     */
    suspend fun delete(contactId: String, listingIds: List<String>, type: FavoriteStatusType): Flow<Response<Unit>>

    /**
     * Move favorites.
     *
     * @param contactId The contact that owns the listings to move in favorites.
     * @param listingIds The list of listings to move.
     * @param type The type the listings are moving from.
     * @param newType The type to move the listings into.
     *
     * @return whether the move favorites succeeded or not.
     */
    suspend fun move(contactId: String, listingIds: List<String>, type: FavoriteStatusType, newType: FavoriteStatusType): Flow<Response<Unit>>

    /**
     * Mark listing favorite as read.
     *
     * @param contactId The contact that owns the listings to be flagged as read.
     * @param listingIds The list of listings to be flagged as read.
     * @param type The type of the listings to be flagged as read.
     *
     * @return whether the mark as read succeeded or not
     */
    suspend fun markAsRead(contactId: String, listingIds: List<String>, type: FavoriteStatusType): Flow<Response<Unit>>

    /**
     * Clears any favorites data currently held in the cache
     */
    fun clearCache()
}
