/*
 * Resolves the sort filter for a search mode by preferring the saved one and otherwise delegating
 * to the default interactor. A saved filter is ignored, not deleted, when it sorts by distance and
 * location permission is missing.
 */
package com.quanelor.interactor.sortfilter.impl

import com.quanelor.data.search.SearchMode
import com.quanelor.data.sortfilter.ListingSortFilter
import com.quanelor.data.sortfilter.ListingSortFilterType
import com.quanelor.datasource.local.sortfilter.ListingSortFilterLocalDataSource
import com.quanelor.interactor.sortfilter.GetListingDefaultSortFilterInteractor
import com.quanelor.interactor.sortfilter.GetListingSortFilterInteractor

class GetListingSortFilterInteractorImpl(
    private val dataSource: ListingSortFilterLocalDataSource,
    private val defaultSortFilterInteractor: GetListingDefaultSortFilterInteractor
) : GetListingSortFilterInteractor {

    // Get the listing sortFilter saved or the default one
    override fun execute(searchMode: SearchMode, asLocationPermission: Boolean): ListingSortFilter {
        val savedFilter = dataSource.get(searchMode)

        // E.g. a saved Distance ascending filter with asLocationPermission false falls to the
        // default, a saved Price filter without permission is kept, and no saved filter always
        // falls to the default.
        return if (savedFilter != null && isUsableWithLocationPermission(
                asLocationPermission,
                savedFilter
            )
        ) {
            savedFilter
        } else {
            defaultSortFilterInteractor.execute(searchMode)
        }
    }

    // True when the saved filter is usable: location permission is granted or it does not sort by distance
    private fun isUsableWithLocationPermission(
        asLocationPermission: Boolean,
        mapSortFilter: ListingSortFilter
    ): Boolean {
        return asLocationPermission || mapSortFilter.sortFilterType != ListingSortFilterType.Distance()
    }
}
