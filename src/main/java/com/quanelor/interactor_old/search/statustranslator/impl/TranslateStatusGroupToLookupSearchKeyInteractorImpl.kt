/*
 * Turns the status groups chosen for a search into lookup keys, comparing each one against the
 * full group catalog, which is fetched once per call. A selection that repeats the catalog's
 * status list exactly is sent as its bare group key. Any other selection becomes one
 * "group||status" key per status, built by buildStatusKeys.
 */
package com.quanelor.interactor_old.search.statustranslator.impl

import com.quanelor.data.listing.listingstatus.ListingStatus
import com.quanelor.data.listing.listingstatus.ListingStatusGroup
import com.quanelor.interactor.listing.listingstatus.GetListingStatusGroupsInteractor
import com.quanelor.interactor_old.search.statustranslator.TranslateStatusGroupToLookupSearchKeyInteractor

class TranslateStatusGroupToLookupSearchKeyInteractorImpl(private val getListingStatusGroupsInteractor: GetListingStatusGroupsInteractor) : TranslateStatusGroupToLookupSearchKeyInteractor {

    /**
     * Output follows the input order. Example: catalog group g holds a then b. Selecting a alone
     * gives "g||a", selecting a then b gives "g", and selecting b then a gives "g||b" and "g||a".
     */
    override fun execute(listingStatusGroups: List<ListingStatusGroup>): List<String> {
        val statusKeys = mutableListOf<String>()
        val allListingStatusGroup = getListingStatusGroupsInteractor.execute()
        listingStatusGroups.forEach { statusGroup ->
            val mainStatusGroup = findGroupFromMainGroups(statusGroup, allListingStatusGroup)
            // A catalog group with a single status always yields its one key, whatever the
            // selection holds.
            when {
                (mainStatusGroup.statuses.size == 1) -> statusKeys.addAll(mainStatusGroup.buildStatusKeys())
                (!isAllDefault(mainStatusGroup, statusGroup)) -> statusKeys.addAll(statusGroup.buildStatusKeys())
                else -> statusKeys.add(statusGroup.key)
            }
        }
        return statusKeys
    }

    /**
     * Returns the first catalog group with a matching key, or a new group built from that key
     * alone, so the result is never null.
     */
    private fun findGroupFromMainGroups(statusGroup: ListingStatusGroup, allStatusGroup: List<ListingStatusGroup>): ListingStatusGroup {
        allStatusGroup.forEach {
            if (it.key == statusGroup.key) {
                return it
            }
        }
        return ListingStatusGroup(statusGroup.key)
    }

    private fun ListingStatusGroup.buildStatusKeys(): List<String> {
        val groupStatusKeys = mutableListOf<String>()
        this.statuses.forEach {
            val groupStatusKey = buildGroupStatusLookupKey(this, it)
            groupStatusKeys.add(groupStatusKey)
        }
        return groupStatusKeys
    }

    // Lookup key format: "<groupKey>||<statusKey>"
    private fun buildGroupStatusLookupKey(statusGroup: ListingStatusGroup, status: ListingStatus): String {
        return statusGroup.key + "||" + status.key
    }

    /**
     * Compares ordered key lists, so the same keys in another order count as different.
     */
    private fun isAllDefault(mainStatusGroup: ListingStatusGroup, statusGroup: ListingStatusGroup): Boolean {
        val mainListingStatusKeys = mainStatusGroup.statuses.map { listingStatus -> listingStatus.key }
        val listingStatusKeys = statusGroup.statuses.map { listingStatus -> listingStatus.key }
        return mainListingStatusKeys == listingStatusKeys
    }
}
