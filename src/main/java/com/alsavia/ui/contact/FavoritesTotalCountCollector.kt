/*
 * Ignores the per-status count map it collects and asks the contact fragment to recompute its
 * linked listing count.
 */
package com.alsavia.ui.contact

import com.quanelor.data.listing.favorite.FavoriteStatusType

class FavoritesTotalCountCollector(val fragment: ContactInfoFragment) {
    suspend fun invoke(it: Map<FavoriteStatusType, Int>) {
        fragment.updateLinkedListingCount()
    }
}
