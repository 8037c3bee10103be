/*
 * Returns the stored reference values version as a Long, read straight from the local version data
 * source with no checks of its own.
 */
package com.quanelor.interactor.refvalues.version.impl

import com.quanelor.datasource.local.refvalues.version.CurrentRefValuesVersionLocalDataSource
import com.quanelor.interactor.refvalues.version.GetCurrentRefValuesVersionInteractor

class GetCurrentRefValuesVersionInteractorImpl(
    private val currentRefValuesVersionLocalDataSource: CurrentRefValuesVersionLocalDataSource,
) : GetCurrentRefValuesVersionInteractor {

    override fun execute(): Long {
        return currentRefValuesVersionLocalDataSource.get()
    }
}
