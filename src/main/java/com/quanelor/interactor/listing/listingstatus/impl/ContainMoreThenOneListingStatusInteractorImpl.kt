/*
 * Reports whether more than one listing status is stored locally, by loading the stored status
 * groups and flattening them into one list of statuses.
 */
package com.quanelor.interactor.listing.listingstatus.impl

import com.quanelor.data.listing.listingstatus.toStatuses
import com.quanelor.datasource.local.listing.status.ListingStatusGroupLocalDataSource
import com.quanelor.interactor_old.listing.listingstatus.ContainMoreThenOneListingStatusInteractor

class ContainMoreThenOneListingStatusInteractorImpl(
    private val listingStatusGroupLocalDataSource: ListingStatusGroupLocalDataSource,
) : ContainMoreThenOneListingStatusInteractor {
    override fun execute(): Boolean {

        val listingStatuses = listingStatusGroupLocalDataSource.getAll(emptyList()).toStatuses()

        // Zero or one status gives false; two or more give true.
        return listingStatuses.size > 1
    }
}
