/*
 * Builds the display text for a sort filter from two label sources: the type's own label, and a
 * direction label that is also looked up per type, so the same direction can read differently for
 * each sort type.
 */
package com.quanelor.interactor.sortfilter.impl

import com.quanelor.data.sortfilter.ListingSortFilter
import com.quanelor.data.sortfilter.ListingSortFilterDirection
import com.quanelor.datasource.local.sortfilter.ListingSortFilterDirectionLabelLocalDataSource
import com.quanelor.datasource.local.sortfilter.ListingSortFilterLabelLocalDataSource
import com.quanelor.interactor.sortfilter.GetListingSortFilterSelectionLabelInteractor

class GetListingSortFilterSelectionLabelInteractorImpl(
    private val listingSortFilterLabelLocalDataSource: ListingSortFilterLabelLocalDataSource,
    private val listingSortFilterDirectionLabelLocalDataSource: ListingSortFilterDirectionLabelLocalDataSource
) : GetListingSortFilterSelectionLabelInteractor {

    override fun execute(listingSortFilter: ListingSortFilter): String {
        val typeLabel =
            listingSortFilterLabelLocalDataSource.get(listingSortFilter.sortFilterType)?.label.orEmpty()
        // The when is an expression without an else branch, so it must cover every direction
        // subtype to compile.
        val directionLabel = when (listingSortFilter.direction) {
            is ListingSortFilterDirection.Ascending -> listingSortFilterDirectionLabelLocalDataSource.getAscendingLabel(
                listingSortFilter.sortFilterType
            ).label
            is ListingSortFilterDirection.Descending -> listingSortFilterDirectionLabelLocalDataSource.getDescendingLabel(
                listingSortFilter.sortFilterType
            ).label
        }
        return "$typeLabel $directionLabel"
    }
}
