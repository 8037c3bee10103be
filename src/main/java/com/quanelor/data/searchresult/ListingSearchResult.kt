/*
 * Holds one set of listing summaries together with favorites, counts and search criteria. It keeps
 * its own mutable copy of the list so that moveListingToTop can reorder it, while listings exposes
 * that copy read-only. groupedListings collects listings that share a location or an address hash.
 * A searchCount of -1 marks that no search has run yet.
 */
package com.quanelor.data.searchresult

import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.data.listing.favorite.Favorites
import com.quanelor.data.location.LatLng

data class ListingSearchResult(
    private val listingsList: List<ListingSummary> = listOf(),
    val favorites: Favorites = Favorites(),
    val favoriteStatusType: FavoriteStatusType = FavoriteStatusType.UNDEFINED,
    val isClientLinkedListings: Boolean = false,
    val searchCount: Int = -1,
    val addressCount: Int = 0,
    val lngLatCount: Int = 0,
    val criteria: Map<String, Any> = mapOf(),
) {

    companion object {
        private const val RENTAL_CRITERIA_KEY = "sr"
        private const val RENTAL_ONLY_KEY = "R"
    }

    /**
     * Copied once at construction, so reordering never touches listingsList. Because copy() and
     * equals use only constructor values, a copy or comparison ignores this order.
     */
    private val _listings: MutableList<ListingSummary> = listingsList.toMutableList()

    val listings: List<ListingSummary>
        get() = this._listings

    val listingIds: List<String>
        get() = listings.map { it.id }


    val listingsCount: Int
        get() = listings.size

    val isRentalSearchOnly: Boolean
        get() = (criteria[RENTAL_CRITERIA_KEY] == RENTAL_ONLY_KEY)

    /**
     * Rebuilt on every access. Each listing joins the first group holding any listing at the same
     * place, or else starts a new group keyed by its own id. For example, with A and C sharing a
     * hash and B in between, the result is {A:[A,C], B:[B]}.
     */
    val groupedListings: Map<String, List<ListingSummary>>
        get() {
            val groupedListings = mutableMapOf<String, MutableList<ListingSummary>>()

            for (listing in listings) {
                val matchingGroup = findMatchingList(groupedListings, listing)

                if (matchingGroup != null) {
                    matchingGroup.add(listing)
                } else {
                    // Create a new group for this location
                    val newGroup = mutableListOf(listing)
                    groupedListings[listing.id] = newGroup
                }
            }

            return groupedListings
        }

    private fun findMatchingList(groupedListings: Map<String, MutableList<ListingSummary>>, listing: ListingSummary): MutableList<ListingSummary>? {
        return groupedListings.entries.firstOrNull { (_, listings) ->
            listings.any { (_, _, _, hash, location, _) -> isSameLocation(listing, location, hash) }
        }?.value
    }

    /**
     * Because && binds before ||, equal address hashes always match. Equal locations match only
     * when this listing's location is non-empty.
     */
    private fun isSameLocation(listing: ListingSummary, otherLocation: LatLng, otherAddressHash: Int): Boolean {
        return (!listing.location.isEmpty() && (listing.location == otherLocation) ||
                listing.addressHash == otherAddressHash
                )
    }

    /**
     * Returns false and leaves the order unchanged if the id is absent. Otherwise it moves the
     * first match to index 0, shifting the listings before it down by one.
     */
    fun moveListingToTop(listingId: String): Boolean {
        if (_listings.none { it.id == listingId }) {
            return false
        }

        val index = _listings.indexOfFirst { it.id == listingId }
        val listing = _listings[index]
        _listings.removeAt(index)
        _listings.add(0, listing)

        return true
    }

    fun getListing(listingId: String): ListingSummary? {
        return listings.find { it.id == listingId }
    }

    fun hasBeenSearched(): Boolean {
        return searchCount != -1
    }
}
