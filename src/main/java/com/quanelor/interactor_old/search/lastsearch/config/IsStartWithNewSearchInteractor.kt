/*
 * Decides whether the given search mode should start with an empty search.
 */
package com.quanelor.interactor_old.search.lastsearch.config

import com.quanelor.data.searchresult.SearchMode

interface IsStartWithNewSearchInteractor {
    fun execute(searchMode: SearchMode): Boolean
}
