package com.quanelor.interactor.listing.listingstatus.impl

import com.quanelor.data.listing.listingstatus.ListingStatusGroup
import com.quanelor.data.searchresult.SearchMode
import com.quanelor.datasource.local.listing.status.DefaultStatusGroupLocalDataSource
import com.quanelor.datasource.local.listing.status.ListingStatusGroupLocalDataSource
import com.quanelor.interactor_old.listing.listingstatus.GetDefaultListingStatusGroupsInteractor

/**
 * Retreives a default listing status group and can vary based on the search mode
 * @property defaultStatusGroupLocalDataSource A data source that can provide the default groups
 * @property listingStatusGroupLocalDataSource A data source that can provide the all the available groups
 */
class GetDefaultListingStatusGroupsInteractorImpl(
    private val defaultStatusGroupLocalDataSource: DefaultStatusGroupLocalDataSource,
    private val listingStatusGroupLocalDataSource: ListingStatusGroupLocalDataSource,
) : GetDefaultListingStatusGroupsInteractor {
    override fun execute(searchMode: SearchMode): List<ListingStatusGroup> =
        when (searchMode) {
            // Only these four modes get defaults. Every other mode, including any added later,
            // yields an empty list.
            SearchMode.MAP, SearchMode.ADVANCED, SearchMode.SAVED_SEARCH, SearchMode.FAVORITES -> buildDefaultListingStatusGoups()
            else -> emptyList()
        }

    private fun buildDefaultListingStatusGoups(): List<ListingStatusGroup> =
        with(defaultStatusGroupLocalDataSource.getAll()) {
            // A non-empty default list is returned as is. Only an empty one falls back to the
            // first available group.
            if (this.isEmpty()) getFirstGroupAsDefault() else this
        }

    // No default groups found, default to the first group
    private fun getFirstGroupAsDefault(): List<ListingStatusGroup> =
        listingStatusGroupLocalDataSource.getAll(emptyList()).firstOrNull()?.let {
            // Wrapped in a single-item list. When there are no groups at all, the result is an
            // empty list, not null.
            listOf(it)
        } ?: emptyList()
}
