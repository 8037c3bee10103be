/*
 * Declares a suspending call that runs a task after a minimum time.
 */
package com.quanelor.interactor.launcher

interface DelayedTaskInteractor {
    suspend fun execute(minTime: Long, task: () -> Unit)
}
