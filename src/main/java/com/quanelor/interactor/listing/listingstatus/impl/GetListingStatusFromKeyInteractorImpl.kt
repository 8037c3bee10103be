/*
 * Resolves listing status keys to ListingStatus objects using the locally stored status groups,
 * falling back to a default ListingStatus when nothing matches; the list overload applies the
 * single-key lookup to each key in order.
 */
package com.quanelor.interactor.listing.listingstatus.impl

import com.quanelor.data.listing.listingstatus.ListingStatus
import com.quanelor.datasource.local.listing.status.ListingStatusGroupLocalDataSource
import com.quanelor.interactor.listing.listingstatus.GetListingStatusFromKeyInteractor

class GetListingStatusFromKeyInteractorImpl(
    private val listingStatusGroupLocalDataSource: ListingStatusGroupLocalDataSource,
) : GetListingStatusFromKeyInteractor {
    override fun execute(
        listingStatusKey: String,
    ): ListingStatus {
        val statuses = listingStatusGroupLocalDataSource.getFromStatusKeys(listOf(listingStatusKey)).firstOrNull()?.statuses

        // Only the first returned group is searched, by exact key; no group or no match yields
        // ListingStatus(), never null.
        val status = statuses?.firstOrNull { listingStatus ->
            listingStatus.key == listingStatusKey
        } ?: ListingStatus()

        return status
    }

    override fun execute(
        listingStatusKey: List<String>,
    ): List<ListingStatus> =
        listingStatusKey.map { key ->
            execute(key)
        }
}
