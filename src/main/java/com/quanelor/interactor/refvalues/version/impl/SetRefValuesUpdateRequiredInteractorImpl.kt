/*
 * Marks reference values as needing an update by clearing the stored version, the same call
 * ClearRefValueVersionInteractorImpl makes.
 */
package com.quanelor.interactor.refvalues.version.impl

import com.quanelor.datasource.local.refvalues.version.CurrentRefValuesVersionLocalDataSource
import com.quanelor.interactor.refvalues.version.SetRefValuesUpdateRequiredInteractor

class SetRefValuesUpdateRequiredInteractorImpl(
    private val currentRefValuesVersionLocalDataSource: CurrentRefValuesVersionLocalDataSource,
) : SetRefValuesUpdateRequiredInteractor {
    override fun execute() {
        currentRefValuesVersionLocalDataSource.clear()
    }
}
