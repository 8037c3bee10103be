package com.alsavia.ui.listingInfo

import com.quanelor.data.listing.ListingDetail

/**
 * Cache of listing details, limited to LISTINGS_CACHE_MAX_QTY entries.
 */
class ListingCache {
    /**
     * Listing details keyed by summary id.
     */
    private val listingsCache = mutableMapOf<String, ListingDetail>()
    /**
     * The same ids in navigation order. Used only to pick which entry to evict.
     */
    private val listingIdsIndexedList = mutableListOf<String>()

    companion object {
        private const val LISTINGS_CACHE_MAX_QTY = 10
    }

    /**
     * Add the listing detail into the cache.
     * @param listing
     * @param isNavForward - true if the user navigates forward
     */
    fun add(listing: ListingDetail, isNavForward: Boolean) {
        // Evicting before inserting keeps the cache at LISTINGS_CACHE_MAX_QTY entries.
        if (listingsCache.size >= LISTINGS_CACHE_MAX_QTY) {
            removeLastListingForCacheLimitReached(isNavForward)
        }
        listingsCache[listing.summary.id] = listing

        // Forward inserts after the last id, otherwise at the front. Example: [a,b,c] plus d
        // forward gives [a,b,c,d], and backward gives [d,a,b,c].
        val indexToUse = if (isNavForward && listingIdsIndexedList.size > 0) {
            listingIdsIndexedList.size
        } else {
            0
        }

        listingIdsIndexedList.add(indexToUse, listing.summary.id)
    }

    /**
     * @param listingId
     * @return the cached listing detail, or null if it is not cached
     */
    fun get(listingId: String): ListingDetail? {
        return listingsCache[listingId]?.let {
            it
        }
    }

    /**
     * Remove last listing regarding the user navigation.
     * If user navigate forward, remove the first listing in cache limit reached.
     * If user navigate backward, remove the last listing in cache limit reached.
     */
    private fun removeLastListingForCacheLimitReached(isNavForward: Boolean) {
        // Forward evicts the id at the front, backward evicts the one at the end.
        val listingDetailToRemove = if (isNavForward) {
            listingIdsIndexedList[0]
        } else {
            listingIdsIndexedList[listingIdsIndexedList.size - 1]
        }

        listingsCache.remove(listingDetailToRemove)
        // Removes only the first occurrence of the id.
        listingIdsIndexedList.remove(listingDetailToRemove)
    }


}
