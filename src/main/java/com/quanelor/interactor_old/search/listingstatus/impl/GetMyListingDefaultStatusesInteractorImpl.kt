/*
 * Returns the default My Listings statuses: the locally saved list if it has entries, otherwise a
 * fixed fallback. The fallback takes all status groups from the groups interactor, keeps those of
 * four types and converts them with toStatuses. Nothing is saved back, so the fallback is rebuilt
 * on every call while the saved list is empty.
 */
package com.quanelor.interactor_old.search.listingstatus.impl

import com.quanelor.data.listing.listingstatus.ListingStatus
import com.quanelor.data.listing.listingstatus.ListingStatusGroupType
import com.quanelor.data.listing.listingstatus.toStatuses
import com.quanelor.datasource.local.listing.status.MyListingDefaultStatusesLocalDataSource
import com.quanelor.interactor.listing.listingstatus.GetListingStatusGroupsInteractor
import com.quanelor.interactor_old.search.listingstatus.GetMyListingDefaultStatusesInteractor

/**
 * Implementation of [GetMyListingDefaultStatusesInteractor].
 */
class GetMyListingDefaultStatusesInteractorImpl(
    private val myListingDefaultStatusesLocalDataSource: MyListingDefaultStatusesLocalDataSource,
    private val getListingStatusGroupsInteractor: GetListingStatusGroupsInteractor
) : GetMyListingDefaultStatusesInteractor {

    override fun execute(): List<ListingStatus> {
        val localDataSourceStatuses = myListingDefaultStatusesLocalDataSource.get()
        // An empty saved list is treated like no saved list.
        return if (localDataSourceStatuses.isNotEmpty()) {
            localDataSourceStatuses
        } else {
            getMyListingHardCodedDefaultStatuses()
        }
    }

    /**
     * Get the hard-coded default statuses set in My Listings.
     *
     * They are [ListingStatusGroupType.ACTIVE], [ListingStatusGroupType.PENDING],
     * [ListingStatusGroupType.COMING_SOON] and [ListingStatusGroupType.UNDER_CONTRACT].
     */
    private fun getMyListingHardCodedDefaultStatuses(): List<ListingStatus> {
        val types = listOf(
            ListingStatusGroupType.ACTIVE,
            ListingStatusGroupType.PENDING,
            ListingStatusGroupType.COMING_SOON,
            ListingStatusGroupType.UNDER_CONTRACT
        )
        // If no group has one of the four types, the result is an empty list.
        return getListingStatusGroupsInteractor.execute()
            .filter { it.type in types }
            .toStatuses()
    }
}
