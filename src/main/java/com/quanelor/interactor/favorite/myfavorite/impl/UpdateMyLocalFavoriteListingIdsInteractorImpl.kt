/*
 * Applies a list of listing-id changes to the locally stored favorites by passing it straight to
 * the local data source, with no remote call.
 */
package com.quanelor.interactor.favorite.myfavorite.impl

import com.quanelor.data.listing.ListingIdChange
import com.quanelor.datasource.local.favorite.MyFavoriteLocalDataSource
import com.quanelor.interactor.favorite.myfavorite.UpdateMyLocalFavoriteListingIdsInteractor

internal class UpdateMyLocalFavoriteListingIdsInteractorImpl(
    private val myFavoriteLocalDataSource: MyFavoriteLocalDataSource
) : UpdateMyLocalFavoriteListingIdsInteractor {

    override fun execute(listingIdChanges: List<ListingIdChange>) {
        myFavoriteLocalDataSource.updateListingIds(listingIdChanges)
    }
}
