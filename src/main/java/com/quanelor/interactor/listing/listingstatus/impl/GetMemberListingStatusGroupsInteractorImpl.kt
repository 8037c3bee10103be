package com.quanelor.interactor.listing.listingstatus.impl

import com.quanelor.data.listing.listingstatus.ListingStatusGrouping
import com.quanelor.datasource.local.listing.status.MemberListingStatusLocalDataSource
import com.quanelor.interactor.listing.listingstatus.GetMemberListingStatusGroupsInteractor

/**
 * Retreives all of the listing status groupings, if any, available to the logged in member.
 *
 * @property memberListingStatusLocalDataSource A data source that can provide the all the
 * available additional groups to the logged in member.
 */
class GetMemberListingStatusGroupsInteractorImpl(
    private val memberListingStatusLocalDataSource: MemberListingStatusLocalDataSource,
) : GetMemberListingStatusGroupsInteractor {
    /**
     * Returned unchanged. An empty list means the member has no additional groupings.
     */
    override fun execute(): List<ListingStatusGrouping> = memberListingStatusLocalDataSource.getAll()
}
