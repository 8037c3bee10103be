/*
 * Maps bare status keys to "group||status" lookup keys, using the group catalog fetched once per
 * call to find the group that holds each status.
 */
package com.quanelor.interactor_old.search.statustranslator.impl

import com.quanelor.data.listing.listingstatus.ListingStatusGroup
import com.quanelor.interactor.listing.listingstatus.GetListingStatusGroupsInteractor
import com.quanelor.interactor_old.search.statustranslator.TranslateStatusKeyToLookupKeyInteractor

class TranslateStatusKeyToLookupKeyInteractorImpl(private val getListingStatusGroupsInteractor: GetListingStatusGroupsInteractor) : TranslateStatusKeyToLookupKeyInteractor {

    override fun execute(statusKeys: List<String>): List<String> {
        val statusLookupKeys = mutableListOf<String>()
        val allListingStatusGroup = getListingStatusGroupsInteractor.execute()
        statusKeys.forEach {
            val group = findGroup(allListingStatusGroup, it)
            val lookupKey = group.key + "||" + it
            statusLookupKeys.add(lookupKey)
        }
        return statusLookupKeys
    }

    /**
     * Scans groups in order and returns the first one whose statuses contain the key, so a status
     * listed in two groups is keyed to the earlier group. With no match, a group built from the
     * status key is used instead.
     */
    private fun findGroup(statusGroups: List<ListingStatusGroup>, statusKey: String): ListingStatusGroup {
        statusGroups.forEach { statusGroup ->
            statusGroup.statuses.forEach { itemStatus ->
                if (itemStatus.key == statusKey)
                    return statusGroup
            }
        }
        return ListingStatusGroup(statusKey)
    }

}
