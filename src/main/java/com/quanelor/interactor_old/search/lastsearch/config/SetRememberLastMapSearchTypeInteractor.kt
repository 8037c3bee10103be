/*
 * Stores the chosen restart behaviour for map search.
 */
package com.quanelor.interactor_old.search.lastsearch.config

import com.quanelor.data_old.search.RememberLastSearchType

interface SetRememberLastMapSearchTypeInteractor {
    fun execute(type: RememberLastSearchType)
}
