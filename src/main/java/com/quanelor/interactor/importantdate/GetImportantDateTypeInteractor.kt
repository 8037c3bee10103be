/*
 * Contract that returns the list of ImportantDateType values from execute.
 */
package com.quanelor.interactor.importantdate

import com.quanelor.data.importantdate.ImportantDateType

interface GetImportantDateTypeInteractor {
    fun execute(): List<ImportantDateType>
}
