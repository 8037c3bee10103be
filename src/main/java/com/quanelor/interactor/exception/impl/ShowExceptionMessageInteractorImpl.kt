/*
 * Forwards the failure to DialogLocalDataSource.showException and suspends while it runs; it adds
 * no filtering or state of its own.
 */
package com.quanelor.interactor.exception.impl

import com.quanelor.datasource.local.dialog.DialogLocalDataSource
import com.quanelor.interactor.exception.ShowExceptionMessageInteractor

class ShowExceptionMessageInteractorImpl(private val dialogLocalDataSource: DialogLocalDataSource) :
    ShowExceptionMessageInteractor {
    override suspend fun execute(exception: Throwable) {
        dialogLocalDataSource.showException(exception)
    }
}
