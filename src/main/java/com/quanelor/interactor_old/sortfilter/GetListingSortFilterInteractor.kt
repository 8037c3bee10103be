package com.quanelor.interactor_old.sortfilter

import com.quanelor.data.searchresult.SearchMode
import com.quanelor.data_old.sortfilter.ListingSortFilter

interface GetListingSortFilterInteractor {

    /**
     * Nullable result: callers must handle no sort filter being returned.
     */
    fun execute(
        searchMode: SearchMode,
        asLocationPermission: Boolean,
    ): ListingSortFilter?

}
