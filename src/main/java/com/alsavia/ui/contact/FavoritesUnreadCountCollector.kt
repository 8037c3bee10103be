/*
 * Each emitted per-status count map only triggers the contact fragment to refresh its linked
 * listing count.
 */
package com.alsavia.ui.contact

import com.quanelor.data.listing.favorite.FavoriteStatusType

class FavoritesUnreadCountCollector(val fragment: ContactInfoFragment) {
    suspend fun invoke(
        it: Map<FavoriteStatusType, Int>
    ) = fragment.updateLinkedListingCount()
}
