/*
 * Picks the fallback sort filter for a search mode. The mode chooses the branch: list-style modes
 * depend on the application config, INSTAVIEW is fixed, and all other modes read the sort type
 * labels. The private helpers serve only the free-config path, and each reads the labels afresh,
 * so one call may read the label source three times.
 */
package com.quanelor.interactor.sortfilter.impl

import com.quanelor.data.search.SearchMode
import com.quanelor.data.sortfilter.ListingSortFilter
import com.quanelor.data.sortfilter.ListingSortFilterDirection
import com.quanelor.data.sortfilter.ListingSortFilterType
import com.quanelor.datasource.local.sortfilter.ListingSortFilterLabelLocalDataSource
import com.quanelor.interactor.applicationconfig.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.sortfilter.GetListingDefaultSortFilterInteractor

class GetListingDefaultSortFilterInteractorImpl(
    private val listingSortFilterLabelLocalDataSource: ListingSortFilterLabelLocalDataSource,
    private val getCurrentApplicationConfigInteractor: GetCurrentApplicationConfigInteractor
) : GetListingDefaultSortFilterInteractor {

    // Listing lists sort by date (newest first), instaview by distance,
    // anything else by the first known sort type (or price) ascending
    override fun execute(searchMode: SearchMode): ListingSortFilter {
        return when (searchMode) {
            SearchMode.FAVORITES,
            SearchMode.MY_LISTINGS,
            SearchMode.HOT_SHEET,
            SearchMode.SAVED_SEARCH,
            SearchMode.AGENT_LISTINGS -> {
                // Only free configs depend on which date labels exist; e.g. free with labels
                // [Price, ListingDate] gives ListingDate descending, while a non-free config gets
                // StatusChangeDate descending whatever the labels hold.
                if (getCurrentApplicationConfigInteractor.execute().isFree) {
                    getConsumerSortFilterByDate()
                } else {
                    ListingSortFilter(
                        ListingSortFilterType.StatusChangeDate(),
                        ListingSortFilterDirection.Descending()
                    )
                }
            }
            // Fixed to Distance ascending, with no label lookup and no check of location
            // permission.
            SearchMode.INSTAVIEW -> {
                ListingSortFilter(
                    ListingSortFilterType.Distance(),
                    ListingSortFilterDirection.Ascending()
                )
            }
            else -> {
                val listingSortFilterLabel = listingSortFilterLabelLocalDataSource.getAll()
                // The emptiness check guards the [0] index below; e.g. labels [Distance, Price]
                // yield Distance ascending, and no labels yield Price ascending.
                if (listingSortFilterLabel.isEmpty()) {
                    ListingSortFilter(
                        ListingSortFilterType.Price(),
                        ListingSortFilterDirection.Ascending()
                    )
                } else {
                    ListingSortFilter(
                        listingSortFilterLabel[0].pListingSortFilterType,
                        ListingSortFilterDirection.Ascending()
                    )
                }
            }
        }
    }

    /**
     * Status change date wins over listing date, both newest first. Without either, the first
     * label (or price) is used ascending.
     */
    private fun getConsumerSortFilterByDate(): ListingSortFilter {
        // The order of the two lookups sets the priority: with labels holding both date types,
        // StatusChangeDate is picked even if ListingDate comes first in the list.
        val sortFilterByTime = getConsumerSortFilterByStatusChangeDate()
        if (sortFilterByTime != null) {
            return ListingSortFilter(sortFilterByTime, ListingSortFilterDirection.Descending())
        }
        val sortFilterByTimePro = getConsumerSortFilterByListingDate()
        if (sortFilterByTimePro != null) {
            return ListingSortFilter(sortFilterByTimePro, ListingSortFilterDirection.Descending())
        }

        // Reached only when neither date type is among the labels; firstOrNull with the elvis
        // fallback covers an empty label list without indexing.
        return ListingSortFilter(
            listingSortFilterLabelLocalDataSource.getAll().firstOrNull()?.pListingSortFilterType
                ?: ListingSortFilterType.Price(),
            ListingSortFilterDirection.Ascending()
        )
    }

    private fun getConsumerSortFilterByStatusChangeDate(): ListingSortFilterType? {
        // Matching relies on equality with a freshly built instance, so it works only as far as
        // the type compares by value; the sequence stops at the first match.
        return listingSortFilterLabelLocalDataSource.getAll().asSequence()
            .map { it.pListingSortFilterType }
            .firstOrNull { it == ListingSortFilterType.StatusChangeDate() }
    }

    private fun getConsumerSortFilterByListingDate(): ListingSortFilterType? {
        return listingSortFilterLabelLocalDataSource.getAll().asSequence()
            .map { it.pListingSortFilterType }
            .firstOrNull { it == ListingSortFilterType.ListingDate() }
    }
}
