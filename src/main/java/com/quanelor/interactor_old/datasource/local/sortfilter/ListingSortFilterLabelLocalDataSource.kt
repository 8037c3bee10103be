/*
 * Local store of sort-filter labels: update takes a whole list, get looks up one label by type and
 * may return null, and getAll returns a list.
 */
package com.quanelor.interactor_old.datasource.local.sortfilter

import com.quanelor.data_old.sortfilter.ListingSortFilterLabel
import com.quanelor.data_old.sortfilter.ListingSortFilterType

interface ListingSortFilterLabelLocalDataSource {

    fun get(listingSortFilterType: ListingSortFilterType): ListingSortFilterLabel?

    fun getAll(): List<ListingSortFilterLabel>

    fun update(sortFilterLabels: List<ListingSortFilterLabel>)

    fun clean()
}
