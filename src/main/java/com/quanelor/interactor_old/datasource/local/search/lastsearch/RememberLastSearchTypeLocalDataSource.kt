package com.quanelor.interactor_old.datasource.local.search.lastsearch

import com.quanelor.data.searchresult.SearchMode
import com.quanelor.data_old.search.RememberLastSearchType

interface RememberLastSearchTypeLocalDataSource {

    /**
     * Null when no type is stored for the mode; callers supply their own default.
     */
    fun get(searchMode: SearchMode): RememberLastSearchType?

    fun update(searchMode: SearchMode, type: RememberLastSearchType)

    fun clear()
}
