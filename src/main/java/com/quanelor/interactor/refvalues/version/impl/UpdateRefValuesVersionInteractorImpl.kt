/*
 * Stores the given version through the local version data source, passing it on without validation
 * or comparison to the current version.
 */
package com.quanelor.interactor.refvalues.version.impl

import com.quanelor.datasource.local.refvalues.version.CurrentRefValuesVersionLocalDataSource
import com.quanelor.interactor.refvalues.version.UpdateRefValuesVersionInteractor

class UpdateRefValuesVersionInteractorImpl(
    private val currentRefValuesVersionLocalDataSource: CurrentRefValuesVersionLocalDataSource,
) : UpdateRefValuesVersionInteractor {
    override fun execute(version: Long) {
        currentRefValuesVersionLocalDataSource.update(version)
    }
}
