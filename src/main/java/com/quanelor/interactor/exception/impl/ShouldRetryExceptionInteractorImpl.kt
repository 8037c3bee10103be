/*
 * Hands the retry decision to DialogLocalDataSource.shouldRetry and suspends until it answers;
 * this class adds no logic or state of its own.
 */
package com.quanelor.interactor.exception.impl

import com.quanelor.datasource.local.dialog.DialogLocalDataSource
import com.quanelor.interactor.exception.ShouldRetryExceptionInteractor

class ShouldRetryExceptionInteractorImpl(private val dialogLocalDataSource: DialogLocalDataSource) :
    ShouldRetryExceptionInteractor {
    override suspend fun execute(exception: Throwable): Boolean {
        return dialogLocalDataSource.shouldRetry(exception)
    }
}
