/*
 * Turns lookup keys back into ListingStatus objects, using the group catalog fetched once per
 * call. A key containing "||" resolves to at most one status, and a bare key expands to a whole
 * group. A key that matches nothing adds nothing.
 */
package com.quanelor.interactor_old.search.statustranslator.impl

import com.quanelor.data.listing.listingstatus.ListingStatus
import com.quanelor.data.listing.listingstatus.ListingStatusGroup
import com.quanelor.data.listing.listingstatus.toStatuses
import com.quanelor.interactor.listing.listingstatus.GetListingStatusGroupsInteractor
import com.quanelor.interactor_old.search.statustranslator.TranslateStatusLookupKeyToListingStatusesInteractor

class TranslateStatusLookupKeyToListingStatusesInteractorImpl(private val getListingStatusGroupsInteractor: GetListingStatusGroupsInteractor) : TranslateStatusLookupKeyToListingStatusesInteractor {

    override fun execute(lookupKeyList: List<String>): List<ListingStatus> {
        val listingStatuses = mutableListOf<ListingStatus>()
        val allListingStatusGroup = getListingStatusGroupsInteractor.execute()
        lookupKeyList.forEach { lookupKey ->
            if (lookupKey.contains("||")) {
                // Splits on the literal text, so "g||s" gives g and s. The contains check
                // guarantees at least two parts, and any parts after the second are ignored.
                val keys = lookupKey.split("||")
                val status = findStatusFromKey(allListingStatusGroup, keys[0], keys[1])
                status?.let { listingStatuses.add(it) }
            } else {
                val statuses = findStatusFromGroup(allListingStatusGroup, lookupKey)
                listingStatuses.addAll(statuses)
            }
        }
        return listingStatuses
    }

    /**
     * Looks through toStatuses of only the groups with groupKey for the first status with
     * statusKey. When none is found it returns null, which execute skips.
     */
    private fun findStatusFromKey(allListingStatusGroup: List<ListingStatusGroup>, groupKey: String, statusKey: String): ListingStatus? {
        val group = allListingStatusGroup.filter { it.key == groupKey }
        val status = group.toStatuses().find { it.key == statusKey }
        return status
    }

    /**
     * Uses only the first group with this key; an unknown key gives an empty list.
     */
    private fun findStatusFromGroup(allListingStatusGroup: List<ListingStatusGroup>, groupKey: String): List<ListingStatus> {
        val group = allListingStatusGroup.firstOrNull { it.key == groupKey }
        return group?.statuses ?: emptyList()
    }

}
