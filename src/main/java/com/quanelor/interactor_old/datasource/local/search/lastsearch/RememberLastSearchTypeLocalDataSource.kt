package com.quanelor.interactor_old.datasource.local.search.lastsearch

import com.quanelor.data.searchresult.SearchMode
import com.quanelor.data_old.search.RememberLastSearchType

interface RememberLastSearchTypeLocalDataSource {

    /**
     * Non-null return, so an implementation must supply a value for every search mode.
     */
    fun get(searchMode: SearchMode): RememberLastSearchType

    fun update(searchMode: SearchMode, type: RememberLastSearchType)

    fun clear()
}
