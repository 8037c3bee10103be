/*
 * Declares suspend hooks that decide whether a failure is retried and that display it.
 */
package com.quanelor.datasource.local.dialog

interface DialogLocalDataSource {

    suspend fun shouldRetry(exception: Throwable): Boolean

    suspend fun showException(exception: Throwable)
}
