/*
 * Reads the recently searched MLS numbers from the local data source that the clear and update
 * interactors also use, and returns its list unchanged.
 */
package com.quanelor.interactor.searchbynumber.impl

import com.quanelor.datasource.local.searchbynumber.LastSearchedMlsNumbersLocalDataSource
import com.quanelor.interactor.searchbynumber.GetLastSearchedMlsNumbersInteractor

internal class GetLastSearchedMlsNumbersInteractorImpl(
    private val lastSearchedMlsNumbersDataSource: LastSearchedMlsNumbersLocalDataSource
) : GetLastSearchedMlsNumbersInteractor {
    override fun execute(): List<String> {
        return lastSearchedMlsNumbersDataSource.get()
    }
}
