/*
 * Clears the recently searched MLS numbers by delegating to the local data source, the same source
 * the get and update interactors use.
 */
package com.quanelor.interactor.searchbynumber.impl

import com.quanelor.datasource.local.searchbynumber.LastSearchedMlsNumbersLocalDataSource
import com.quanelor.interactor.searchbynumber.ClearLastSearchedMlsNumbersInteractor

internal class ClearLastSearchedMlsNumbersInteractorImpl(
    private val lastSearchedMlsNumbersDataSource: LastSearchedMlsNumbersLocalDataSource
) : ClearLastSearchedMlsNumbersInteractor {

    override fun execute() {
        lastSearchedMlsNumbersDataSource.clear()
    }

}
