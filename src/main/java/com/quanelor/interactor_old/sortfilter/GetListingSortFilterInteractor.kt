/*
 * Contract that returns a ListingSortFilter for a search mode and an asLocationPermission flag.
 */
package com.quanelor.interactor_old.sortfilter

import com.quanelor.data.searchresult.SearchMode
import com.quanelor.data_old.sortfilter.ListingSortFilter

interface GetListingSortFilterInteractor {

    fun execute(
        searchMode: SearchMode,
        asLocationPermission: Boolean,
    ): ListingSortFilter

}
