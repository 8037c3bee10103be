/*
 * Declares a local store of ascending and descending direction labels kept per
 * ListingSortFilterType; each getter returns a non-null label, and clean empties the store.
 */
package com.quanelor.datasource.local.sortfilter

import com.quanelor.data.sortfilter.ListingSortFilterDirectionLabel
import com.quanelor.data.sortfilter.ListingSortFilterType

interface ListingSortFilterDirectionLabelLocalDataSource {
    fun getAscendingLabel(listingSortFilterType: ListingSortFilterType): ListingSortFilterDirectionLabel

    fun getDescendingLabel(listingSortFilterType: ListingSortFilterType): ListingSortFilterDirectionLabel

    /**
     * Writes both direction labels of one sort filter type in a single call, so they are always
     * given together.
     */
    fun update(
        listingSortFilterType: ListingSortFilterType,
        ascendingLabel: ListingSortFilterDirectionLabel,
        descendingLabel: ListingSortFilterDirectionLabel
    )

    fun clean()
}
