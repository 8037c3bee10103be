/*
 * Returns the important date types exactly as the local data source gives them. It does no
 * filtering or sorting, and it has no fallback when the list is empty.
 */
package com.quanelor.interactor.importantdate.impl

import com.quanelor.data.importantdate.ImportantDateType
import com.quanelor.datasource.local.importantdate.ImportantDateTypeLocalDataSource
import com.quanelor.interactor.importantdate.GetImportantDateTypeInteractor

class GetImportantDateTypeInteractorImpl(
    private val localDataSource: ImportantDateTypeLocalDataSource
) : GetImportantDateTypeInteractor {

    override fun execute(): List<ImportantDateType> = localDataSource.get()
}
