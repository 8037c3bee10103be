/*
 * Saves the given statuses as the My Listings defaults by forwarding them to the local data source
 * that GetMyListingDefaultStatusesInteractorImpl reads from.
 */
package com.quanelor.interactor_old.search.listingstatus.impl

import com.quanelor.data.listing.listingstatus.ListingStatus
import com.quanelor.datasource.local.listing.status.MyListingDefaultStatusesLocalDataSource
import com.quanelor.interactor_old.search.listingstatus.UpdateMyListingDefaultStatusesInteractor

/**
 * Implementation of [UpdateMyListingDefaultStatusesInteractor].
 */
class UpdateMyListingDefaultStatusesInteractorImpl(
    private val myListingDefaultStatusesLocalDataSource: MyListingDefaultStatusesLocalDataSource
) : UpdateMyListingDefaultStatusesInteractor {

    override fun execute(statuses: List<ListingStatus>) {
        // The list is passed on unchanged, with no empty or duplicate check.
        myListingDefaultStatusesLocalDataSource.update(statuses)
    }
}
