/*
 * Declares a local store of ListingSortFilterLabel values, replaced as a list and read either all
 * at once or by ListingSortFilterType, where the lookup may return null.
 */
package com.quanelor.datasource.local.sortfilter

import com.quanelor.data.sortfilter.ListingSortFilterLabel
import com.quanelor.data.sortfilter.ListingSortFilterType

interface ListingSortFilterLabelLocalDataSource {
    fun get(listingSortFilterType: ListingSortFilterType): ListingSortFilterLabel?

    fun getAll(): List<ListingSortFilterLabel>

    fun update(sortFilterLabels: List<ListingSortFilterLabel>)

    fun clean()
}
