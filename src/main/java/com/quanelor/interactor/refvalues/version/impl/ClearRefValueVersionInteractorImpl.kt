/*
 * Clears the stored reference values version by delegating to the local version data source; its
 * body matches SetRefValuesUpdateRequiredInteractorImpl exactly.
 */
package com.quanelor.interactor.refvalues.version.impl

import com.quanelor.datasource.local.refvalues.version.CurrentRefValuesVersionLocalDataSource
import com.quanelor.interactor.refvalues.version.ClearRefValueVersionInteractor

class ClearRefValueVersionInteractorImpl(
    private val currentRefValuesVersionLocalDataSource: CurrentRefValuesVersionLocalDataSource,
) : ClearRefValueVersionInteractor {
    override fun execute() {
        currentRefValuesVersionLocalDataSource.clear()
    }
}
