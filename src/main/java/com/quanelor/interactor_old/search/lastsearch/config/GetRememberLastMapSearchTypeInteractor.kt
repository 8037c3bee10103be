/*
 * Returns the stored choice for how map search restarts.
 */
package com.quanelor.interactor_old.search.lastsearch.config

import com.quanelor.data_old.search.RememberLastSearchType

interface GetRememberLastMapSearchTypeInteractor {
    fun execute(): RememberLastSearchType
}
