/*
 * Hands a list of MLS numbers unchanged to the local data source that the get and clear
 * interactors also use; no trimming or deduplication happens here.
 */
package com.quanelor.interactor.searchbynumber.impl

import com.quanelor.datasource.local.searchbynumber.LastSearchedMlsNumbersLocalDataSource
import com.quanelor.interactor.searchbynumber.UpdateLastSearchedMlsNumbersInteractor

internal class UpdateLastSearchedMlsNumbersInteractorImpl(
    private val lastSearchedMlsNumbersDataSource: LastSearchedMlsNumbersLocalDataSource
) : UpdateLastSearchedMlsNumbersInteractor {

    override fun execute(numbers: List<String>) {
        lastSearchedMlsNumbersDataSource.update(numbers)
    }

}
