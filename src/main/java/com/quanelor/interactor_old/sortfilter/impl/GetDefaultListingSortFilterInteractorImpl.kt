/*
 * Decides which sort filter a search mode starts with. A filter stored in the local source wins.
 * Otherwise a default is picked for each mode, and for the listing modes of a consumer config that
 * default comes from the labels offered for the mode, preferring status change date and then
 * listing date. Favorites-style modes default to favorite date descending, instaview to distance
 * ascending, and other modes to price ascending.
 */
package com.quanelor.interactor_old.sortfilter.impl

import com.quanelor.data.searchresult.SearchMode
import com.quanelor.data_old.sortfilter.ListingSortFilter
import com.quanelor.data.sortfilter.ListingSortFilterDirection
import com.quanelor.data_old.sortfilter.ListingSortFilterLabel
import com.quanelor.data_old.sortfilter.ListingSortFilterType
import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor_old.datasource.local.sortfilter.ListingSortFilterLocalDataSource
import com.quanelor.interactor_old.sortfilter.GetAllListingSortFilterLabelsInteractor
import com.quanelor.interactor_old.sortfilter.GetDefaultListingSortFilterInteractor

class GetDefaultListingSortFilterInteractorImpl(
    private val listingSortFilterLocalDataSource: ListingSortFilterLocalDataSource,
    private val getAllListingSortFilterLabelsInteractor: GetAllListingSortFilterLabelsInteractor,
    private val getCurrentApplicationConfigInteractor: GetCurrentApplicationConfigInteractor,
) : GetDefaultListingSortFilterInteractor {

    override fun execute(searchMode: SearchMode): ListingSortFilter {
        val listingSortFilter = listingSortFilterLocalDataSource.get(searchMode)
        // A null from the local source means nothing is stored for this mode. The default is then
        // computed on each such call and is not saved.
        return listingSortFilter ?: getDefaultSortFilterWhenNotSet(searchMode)
    }

    private fun getDefaultSortFilterWhenNotSet(searchMode: SearchMode): ListingSortFilter {
        return when (searchMode) {
            // These are the only modes where the label interactor keeps the FavoriteDate option;
            // the newest favorite date sorts first.
            SearchMode.FAVORITES, SearchMode.LINKED_LISTINGS -> ListingSortFilter(
                sortFilterType = ListingSortFilterType.FavoriteDate(),
                direction = ListingSortFilterDirection.Descending()
            )
            SearchMode.MY_LISTINGS, SearchMode.AGENT_LISTINGS, SearchMode.HOT_SHEET, SearchMode.SAVED_SEARCH, SearchMode.MATRIX_SEARCH -> {
                // Only consumer configs consult the label list. Any other config gets status
                // change date descending without looking at labels.
                if (getCurrentApplicationConfigInteractor.execute().isConsumer()) {
                    getConsumerSortFilterByDate(searchMode)
                } else {
                    ListingSortFilter(
                        sortFilterType = ListingSortFilterType.StatusChangeDate(),
                        direction = ListingSortFilterDirection.Descending()
                    )
                }
            }
            // Instaview sorts nearest first. Every mode not named above, such as MAP or ADVANCED,
            // falls through to price ascending.
            SearchMode.INSTAVIEW -> ListingSortFilter(
                sortFilterType = ListingSortFilterType.Distance(),
                direction = ListingSortFilterDirection.Ascending()
            )
            else -> ListingSortFilter(
                sortFilterType = ListingSortFilterType.Price(),
                direction = ListingSortFilterDirection.Ascending()
            )
        }
    }

    /**
     * Prefers the status change date, then the listing date, both sorted in descending order.
     * If neither is available, the first filter (or price) is selected and sorted in ascending order.
     */
    private fun getConsumerSortFilterByDate(searchMode: SearchMode): ListingSortFilter {
        // Labels come from the single-argument execute, so for these modes FavoriteDate is already
        // removed and cannot be picked below.
        val sortFilters = getAllListingSortFilterLabelsInteractor.execute(searchMode)
        // For example, labels [Price, ListingDate, StatusChangeDate] give StatusChangeDate
        // descending, even though ListingDate comes earlier in the list.
        val sortFilterType = getConsumerSortFilterByStatusChangeDate(sortFilters)
        if (sortFilterType != null) {
            return ListingSortFilter(
                sortFilterType = sortFilterType,
                direction = ListingSortFilterDirection.Descending()
            )
        }
        // This step is reached only when no StatusChangeDate label exists.
        val sortFilterType2 = getConsumerSortFilterByListingDate(sortFilters)
        if (sortFilterType2 != null) {
            return ListingSortFilter(
                sortFilterType = sortFilterType2,
                direction = ListingSortFilterDirection.Descending()
            )
        }
        // With no labels at all, price is used, as in the other modes.
        return ListingSortFilter(
            sortFilterType = sortFilters.firstOrNull()?.listingSortFilterType ?: ListingSortFilterType.Price(),
            direction = ListingSortFilterDirection.Ascending()
        )
    }

    /**
     * Compares with == against a new StatusChangeDate(), so whether anything matches depends on
     * how ListingSortFilterType defines equals.
     */
    private fun getConsumerSortFilterByStatusChangeDate(sortFilters: List<ListingSortFilterLabel>): ListingSortFilterType? {
        return sortFilters.map { it.listingSortFilterType }
            .firstOrNull { it == ListingSortFilterType.StatusChangeDate() }
    }

    /**
     * This is the same lookup for ListingDate. It returns null when that type is absent, so the
     * caller falls back to the first label.
     */
    private fun getConsumerSortFilterByListingDate(sortFilters: List<ListingSortFilterLabel>): ListingSortFilterType? {
        return sortFilters.map { it.listingSortFilterType }
            .firstOrNull { it == ListingSortFilterType.ListingDate() }
    }

}
