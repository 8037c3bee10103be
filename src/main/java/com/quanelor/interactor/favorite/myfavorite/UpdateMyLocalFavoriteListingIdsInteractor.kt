/*
 * Declares a non-suspending operation that applies a list of listing id changes to local
 * favorites.
 */
package com.quanelor.interactor.favorite.myfavorite

import com.quanelor.data.listing.ListingIdChange

interface UpdateMyLocalFavoriteListingIdsInteractor {

    fun execute(listingIdChanges: List<ListingIdChange>)
}
