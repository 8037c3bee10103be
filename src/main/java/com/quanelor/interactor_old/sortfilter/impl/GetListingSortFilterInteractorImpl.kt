/*
 * Picks the sort filter for a search mode. It reads the stored filter for that mode and keeps it
 * unless it sorts by distance while location permission is absent. When nothing is stored, or the
 * stored filter is rejected, the default interactor supplies the filter.
 */
package com.quanelor.interactor_old.sortfilter.impl

import com.quanelor.data.searchresult.SearchMode
import com.quanelor.data_old.sortfilter.ListingSortFilter
import com.quanelor.data_old.sortfilter.ListingSortFilterType
import com.quanelor.interactor_old.datasource.local.sortfilter.ListingSortFilterLocalDataSource
import com.quanelor.interactor_old.sortfilter.GetDefaultListingSortFilterInteractor
import com.quanelor.interactor_old.sortfilter.GetListingSortFilterInteractor

class GetListingSortFilterInteractorImpl(
    private val dataSource: ListingSortFilterLocalDataSource,
    private val defaultListingSortFilterInteractor: GetDefaultListingSortFilterInteractor,
) : GetListingSortFilterInteractor {

    override fun execute(searchMode: SearchMode, asLocationPermission: Boolean): ListingSortFilter {
        val existingFilter = dataSource.get(searchMode)
            ?.takeIf { isUsableWithLocationPermission(asLocationPermission, it) }
        return existingFilter ?: defaultListingSortFilterInteractor.execute(searchMode)
    }

    /**
     * True when permission is granted or the filter is not distance-based, with the type compared
     * by equals against a new Distance() instance. For example, a stored Distance filter with
     * asLocationPermission false gives false, so execute falls back to the default.
     */
    private fun isUsableWithLocationPermission(asLocationPermission: Boolean, mapSortFilter: ListingSortFilter) =
        asLocationPermission || (mapSortFilter.sortFilterType != ListingSortFilterType.Distance())
}
