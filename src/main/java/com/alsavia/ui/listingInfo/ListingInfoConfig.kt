/*
 * Parameters for opening a listing info screen, carried as JSON in an intent extra and read back
 * with Gson.
 */
package com.alsavia.ui.listingInfo

import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.data.searchresult.SearchMode
import java.io.Serializable

data class ListingInfoConfig(
    val searchMode: SearchMode,
    val listingId: String,
    val listingIds: List<String>?,
    val contactId: String?,
    val favoriteStatusType: FavoriteStatusType?,
    val isFromRentalSearchOnly: Boolean
) : Serializable
