/*
 * Holds saved listings as an in-memory list of Favorite entries, each tying a listing id to a
 * status and a read flag. Queries filter that list by id and status, and update, add, remove and
 * the read-status methods change it in place. SUGGESTED entries are kept apart: the id-only
 * lookups skip them, and update adds new entries for them instead of moving them.
 */
package com.quanelor.data.listing.favorite

data class Favorites(private val input: List<Favorite> = emptyList()) {

    /**
     * Mutable working copy of input; a data class compares only constructor properties, so equals,
     * hashCode and copy reflect input, not later changes here.
     */
    private val values = input.toMutableList()

    fun isEmpty(): Boolean = values.isEmpty()

    /**
     * True when the listing has a FAVORITE, POSSIBILITY or REJECTED entry; a listing with only a
     * SUGGESTED entry gives false.
     */
    fun isFavorite(listingId: String): Boolean =
        isFavorite(listingId, FavoriteStatusType.FAVORITE) ||
                isFavorite(listingId, FavoriteStatusType.POSSIBILITY) ||
                isFavorite(listingId, FavoriteStatusType.REJECTED)

    fun isFavorite(listingId: String, statusType: FavoriteStatusType): Boolean =
        getFavorite(listingId, statusType)?.statusType == statusType

    fun isUnread(listingId: String, statusType: FavoriteStatusType): Boolean =
        getFavorite(listingId, statusType)?.let { !it.isRead } ?: false

    fun getFavorite(listingId: String): Favorite? =
        values.firstOrNull { it.listingId == listingId && it.statusType != FavoriteStatusType.SUGGESTED }

    fun getFavorite(listingId: String, statusType: FavoriteStatusType): Favorite? =
        values.firstOrNull { it.listingId == listingId && it.statusType == statusType }

    fun getFavorites(listingIds: List<String>, statusType: FavoriteStatusType): List<Favorite> =
        values.filter { fav -> listingIds.contains(fav.listingId) && fav.statusType == statusType }

    fun getFavorites(): List<Favorite> = values.toList()

    fun getFavorites(statusType: FavoriteStatusType): List<Favorite> =
        values.filter { it.statusType == statusType }

    /**
     * May repeat an id if add appended it twice; the no-argument version removes duplicates.
     */
    fun getListingIds(statusType: FavoriteStatusType): List<String> =
        getFavorites(statusType).map { it.listingId }

    fun getListingIds(): List<String> =
        values.map { it.listingId }.distinct()

    fun getUnread(statusType: FavoriteStatusType): List<Favorite> =
        values.filter { it.statusType == statusType && !it.isRead }

    fun updateReadStatus(listingIds: List<String>, statusType: FavoriteStatusType) {
        listingIds.forEach { id -> updateReadStatus(id, statusType) }
    }

    /**
     * Marks the first entry with this id and status as read; indexOf finds that same entry by
     * value, so equal duplicates after it stay unread.
     */
    fun updateReadStatus(listingId: String, statusType: FavoriteStatusType) {
        val favorite = getFavorite(listingId, statusType) ?: Favorite()
        val index = values.indexOf(favorite)
        if (index >= 0 && index < values.size)
            values[index] = favorite.copy(isRead = true)
    }

    fun updateReadStatus(statusType: FavoriteStatusType) {
        // getUnread returns a new list, so replacing items in values during this loop is allowed.
        for (favorite in getUnread(statusType))
            updateReadStatus(favorite.listingId, statusType)
    }

    fun add(listingIds: List<String>, type: FavoriteStatusType) {
        values.addAll(listingIds.map { id -> Favorite(id, type, null, "", true) })
    }

    /**
     * Example: update(listOf("a"), SUGGESTED, FAVORITE) appends an "a" FAVORITE entry and leaves
     * the SUGGESTED one in place.
     */
    fun update(listingIds: List<String>, oldType: FavoriteStatusType, newType: FavoriteStatusType) {
        if (oldType == FavoriteStatusType.SUGGESTED)
            add(listingIds, newType)
        else
            moveFavorites(listingIds, oldType, newType)
    }

    private fun moveFavorites(listingIds: List<String>, oldType: FavoriteStatusType, newType: FavoriteStatusType) {
        for (id in listingIds) {
            val favorite = getFavorite(id, oldType) ?: Favorite()
            val index = values.indexOf(favorite)
            if (index >= 0 && index < values.size)
                values[index] = favorite.copy(statusType = newType)
        }
    }

    /**
     * Removes only the first matching entry per id; duplicates added earlier remain.
     */
    fun remove(listingIds: List<String>, statusType: FavoriteStatusType) {
        for (id in listingIds) {
            val favorite = getFavorite(id, statusType)
            if (favorite != null) {
                values.remove(favorite)
            }
        }
    }
}
