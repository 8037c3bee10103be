/*
 * Local store of ascending and descending labels for each sort-filter type; update writes both
 * labels for one type together, and each getter returns a non-nullable label for the type it is
 * given.
 */
package com.quanelor.interactor_old.datasource.local.sortfilter

import com.quanelor.data.sortfilter.ListingSortFilterDirectionLabel
import com.quanelor.data_old.sortfilter.ListingSortFilterType

interface ListingSortFilterDirectionLabelLocalDataSource {

    fun getAscendingLabel(listingSortFilterType: ListingSortFilterType): ListingSortFilterDirectionLabel

    fun getDescendingLabel(listingSortFilterType: ListingSortFilterType): ListingSortFilterDirectionLabel

    fun update(
        listingSortFilterType: ListingSortFilterType,
        ascendingLabel: ListingSortFilterDirectionLabel,
        descendingLabel: ListingSortFilterDirectionLabel
    )

    fun clean()
}
