/*
 * Builds the ordered list of hotsheet types to offer. The coming soon, active, pending and closed
 * types are included only when their listing status groups resolve to at least one status. The
 * price increase and price drop types are always appended last. The resolved groups are stored
 * inside each status type, so later requests work from the same groups.
 */
package com.quanelor.interactor_old.hotsheet.impl

import com.quanelor.data.listing.listingstatus.ListingStatusGroup
import com.quanelor.data.listing.listingstatus.ListingStatusGroupType
import com.quanelor.data.listing.listingstatus.ListingStatusGroupType.ACTIVE
import com.quanelor.data.listing.listingstatus.ListingStatusGroupType.COMING_SOON
import com.quanelor.data.listing.listingstatus.ListingStatusGroupType.PENDING
import com.quanelor.data.listing.listingstatus.ListingStatusGroupType.SOLD
import com.quanelor.data.listing.listingstatus.ListingStatusGroupType.UNDER_CONTRACT
import com.quanelor.data.listing.listingstatus.toStatuses
import com.quanelor.data_old.hotsheet.HotsheetType
import com.quanelor.data_old.hotsheet.HotsheetType.ListingStatus.Active
import com.quanelor.data_old.hotsheet.HotsheetType.ListingStatus.Closed
import com.quanelor.data_old.hotsheet.HotsheetType.ListingStatus.ComingSoon
import com.quanelor.data_old.hotsheet.HotsheetType.ListingStatus.Pending
import com.quanelor.data_old.hotsheet.HotsheetType.PriceDrop
import com.quanelor.data_old.hotsheet.HotsheetType.PriceIncrease
import com.quanelor.interactor.listing.listingstatus.GetListingStatusGroupsFromTypesInteractor
import com.quanelor.interactor_old.hotsheet.GetSupportedHotsheetTypesInteractor

internal class GetSupportedHotsheetTypesInteractorImpl(
    private val getListingStatusGroupsFromTypesInteractor: GetListingStatusGroupsFromTypesInteractor,
) : GetSupportedHotsheetTypesInteractor {

    override fun execute(): List<HotsheetType> =
        buildList {
            // Each status type is wrapped around the groups it resolved, and the type is skipped
            // entirely when the helper returns null.
            getListingStatusGroupFromType(groupTypes = listOf(COMING_SOON))?.let { add(ComingSoon(it)) }
            // Active combines the ACTIVE and UNDER_CONTRACT groups in one lookup, so it is kept
            // when the combined groups yield any status at all.
            getListingStatusGroupFromType(groupTypes = listOf(ACTIVE, UNDER_CONTRACT))?.let { add(Active(it)) }
            getListingStatusGroupFromType(groupTypes = listOf(PENDING))?.let { add(Pending(it)) }
            getListingStatusGroupFromType(groupTypes = listOf(SOLD))?.let { add(Closed(it)) }
            // The price types need no status groups and are added unconditionally, so the list
            // always ends with PriceIncrease followed by PriceDrop.
            add(PriceIncrease())
            add(PriceDrop())
        }

    private fun getListingStatusGroupFromType(
        groupTypes: List<ListingStatusGroupType>,
    ): List<ListingStatusGroup>? =
        getListingStatusGroupsFromTypesInteractor.execute(groupTypes).takeIf {
            // Both checks are needed, since a non-empty group list can still map to no statuses.
            // For example, a single group whose statuses are empty returns null here, just like an
            // empty group list.
            it.isNotEmpty() && it.toStatuses().isNotEmpty()
        }
}
