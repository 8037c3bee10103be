/*
 * Builds the text shown for a selected sort filter. It looks up a label for the filter type and a
 * label for its direction, then joins them with one space. The overload that takes a favorite
 * status swaps in the sent-date string for suggested favorites sorted by favorite date.
 */
package com.quanelor.interactor_old.sortfilter.impl

import com.quanelor.data.application.stringresource.StringId
import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.data_old.sortfilter.ListingSortFilter
import com.quanelor.data.sortfilter.ListingSortFilterDirection
import com.quanelor.data_old.sortfilter.ListingSortFilterLabel
import com.quanelor.data_old.sortfilter.ListingSortFilterType
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.interactor_old.datasource.local.sortfilter.ListingSortFilterDirectionLabelLocalDataSource
import com.quanelor.interactor_old.datasource.local.sortfilter.ListingSortFilterLabelLocalDataSource
import com.quanelor.interactor_old.sortfilter.GetListingSortFilterSelectionLabelInteractor

internal class GetListingSortFilterSelectionLabelInteractorImpl(
    private val listingSortFilterLabelLocalDataSource: ListingSortFilterLabelLocalDataSource,
    private val listingSortFilterDirectionLabelLocalDataSource: ListingSortFilterDirectionLabelLocalDataSource,
    private val getStringResourceInteractor: GetStringResourceInteractor,

) : GetListingSortFilterSelectionLabelInteractor {

    /**
     * The sort part becomes empty when no label is stored for the type, so the result then begins
     * with the space.
     */
    override fun execute(listingSortFilter: ListingSortFilter): String =
        "${getSortFilterLabel(listingSortFilter)} ${getDirectionLabel(listingSortFilter)}"

    override fun execute(listingSortFilter: ListingSortFilter, favoriteStatusType: FavoriteStatusType): String =
        "${getSortFilterLabel(listingSortFilter, favoriteStatusType)} ${getDirectionLabel(listingSortFilter)}"

    /**
     * Does the same lookup as the single-argument variant, except that a FavoriteDate label shown
     * for SUGGESTED favorites is replaced by the SORT_FILTERS_SENT_DATE string resource; a missing
     * label yields an empty string.
     */
    private fun getSortFilterLabel(
        listingSortFilter: ListingSortFilter,
        favoriteStatusType: FavoriteStatusType
    ): String {
        val filterLabel = listingSortFilterLabelLocalDataSource.get(listingSortFilter.sortFilterType)
        if (filterLabel != null) {
            return if (isDateSentLabel(filterLabel, favoriteStatusType)) {
                getStringResourceInteractor.execute(StringId.SORT_FILTERS_SENT_DATE)
            } else {
                filterLabel.label
            }
        }
        return ""
    }

    /**
     * Tests the type held by the label returned from the data source, not the filter's own type;
     * both conditions must hold.
     */
    private fun isDateSentLabel(
        filterLabel: ListingSortFilterLabel,
        favoriteStatusType: FavoriteStatusType
    ) = filterLabel.listingSortFilterType is ListingSortFilterType.FavoriteDate &&
            favoriteStatusType == FavoriteStatusType.SUGGESTED

    private fun getSortFilterLabel(listingSortFilter: ListingSortFilter): String =
        listingSortFilterLabelLocalDataSource.get(listingSortFilter.sortFilterType)?.label ?: ""

    /**
     * The when is an expression over Ascending and Descending, and each branch asks for the label
     * matching the filter's type and direction. Only the label text of the result is returned.
     */
    private fun getDirectionLabel(listingSortFilter: ListingSortFilter) =
        when (listingSortFilter.direction) {
            is ListingSortFilterDirection.Ascending -> listingSortFilterDirectionLabelLocalDataSource
                .getAscendingLabel(listingSortFilter.sortFilterType)

            is ListingSortFilterDirection.Descending -> listingSortFilterDirectionLabelLocalDataSource
                .getDescendingLabel(listingSortFilter.sortFilterType)
        }.label
}
