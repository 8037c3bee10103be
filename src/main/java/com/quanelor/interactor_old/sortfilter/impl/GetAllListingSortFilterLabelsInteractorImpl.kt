/*
 * Produces the sort options offered for a search mode from the locally stored label list. The
 * single-argument execute drops the favorite-date option outside the favorites and linked-listings
 * modes. The two-argument overload builds on it and, only for linked listings with a suggested
 * status, gives that option the sent-date text while keeping its type and position. Every change
 * is made on a copy, so the data source's list is not modified here.
 */
package com.quanelor.interactor_old.sortfilter.impl

import com.quanelor.data.application.stringresource.StringId
import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.data.searchresult.SearchMode
import com.quanelor.data_old.sortfilter.ListingSortFilterLabel
import com.quanelor.data_old.sortfilter.ListingSortFilterType
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.interactor_old.datasource.local.sortfilter.ListingSortFilterLabelLocalDataSource
import com.quanelor.interactor_old.sortfilter.GetAllListingSortFilterLabelsInteractor

class GetAllListingSortFilterLabelsInteractorImpl(
    private val listingSortFilterLabelLocalDataSource: ListingSortFilterLabelLocalDataSource,
    private val getStringRessourceInteractor: GetStringResourceInteractor,
) : GetAllListingSortFilterLabelsInteractor {

    override fun execute(searchMode: SearchMode): List<ListingSortFilterLabel> {
        val allListingSortFilterLabels = listingSortFilterLabelLocalDataSource.getAll()
        // Only FAVORITES and LINKED_LISTINGS keep the favorite-date entry; every other mode gets a
        // copy without it. For example, MAP with [Price, FavoriteDate, Distance] yields [Price,
        // Distance].
        return if (!listOf(
                SearchMode.FAVORITES,
                SearchMode.LINKED_LISTINGS,
            ).contains(searchMode)
        ) {
            // Only the first FavoriteDate entry is found, and remove drops only one matching
            // element.
            val favoriteSpecificFilter = allListingSortFilterLabels.firstOrNull {
                it.listingSortFilterType is ListingSortFilterType.FavoriteDate
            }
            allListingSortFilterLabels.toMutableList().apply {
                if (favoriteSpecificFilter != null) {
                    remove(favoriteSpecificFilter)
                }
            }
        } else
            allListingSortFilterLabels
    }

    override fun execute(
        searchMode: SearchMode,
        favoriteStatusType: FavoriteStatusType,
    ): List<ListingSortFilterLabel> {
        val sortFilterLabel = execute(searchMode)
        // The rename applies only when the mode is LINKED_LISTINGS and the status is SUGGESTED.
        // Any other pair returns the filtered list unchanged.
        if (isNotSuggested(searchMode, favoriteStatusType)) {
            return sortFilterLabel
        }
        val favoriteSpecificFilter = sortFilterLabel.firstOrNull {
            it.listingSortFilterType is ListingSortFilterType.FavoriteDate
        }
        // With no favorite-date entry present, the list is returned as is.
        return favoriteSpecificFilter?.let {
            renameLabel(sortFilterLabel, it)
        } ?: sortFilterLabel
    }

    private fun renameLabel(
        sortFilterLabel: List<ListingSortFilterLabel>,
        favoriteSpecificFilter: ListingSortFilterLabel,
    ): List<ListingSortFilterLabel> {
        val mutableList = sortFilterLabel.toMutableList()
        // The index is read before removal so the replacement goes back into the same slot. For
        // example, FavoriteDate at index 2 of four is removed and its renamed copy is inserted at
        // index 2.
        val index = mutableList.indexOf(favoriteSpecificFilter)
        mutableList.remove(favoriteSpecificFilter)
        val label = getStringRessourceInteractor.execute(StringId.SORT_FILTERS_SENT_DATE)
        // Only the text changes; the sort type is copied from the original label.
        mutableList.add(
            index,
            ListingSortFilterLabel(
                listingSortFilterType = favoriteSpecificFilter.listingSortFilterType,
                label = label,
            )
        )
        return mutableList
    }

    private fun isNotSuggested(searchMode: SearchMode, favoriteStatusType: FavoriteStatusType) =
        searchMode != SearchMode.LINKED_LISTINGS || favoriteStatusType != FavoriteStatusType.SUGGESTED

}
