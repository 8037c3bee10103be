package com.quanelor.interactor_old.sortfilter

import com.quanelor.data.searchresult.SearchMode
import com.quanelor.data_old.sortfilter.ListingSortFilter

interface GetDefaultListingSortFilterInteractor {

    /**
     * The contract allows null; the implementation here always returns a value.
     */
    fun execute(searchMode: SearchMode): ListingSortFilter?

}
