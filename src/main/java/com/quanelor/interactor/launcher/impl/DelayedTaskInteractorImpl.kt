package com.quanelor.interactor.launcher.impl

import com.quanelor.core.util.TimeProvider
import com.quanelor.interactor.launcher.DelayedTaskInteractor
import kotlinx.coroutines.delay

class DelayedTaskInteractorImpl(
    private val timeProvider: TimeProvider
) : DelayedTaskInteractor {

    private val initTime = timeProvider.nowMillis()

    // Runs the task once at least minTime ms have passed since this instance was created.
    override suspend fun execute(minTime: Long, task: () -> Unit) {
        // Elapsed time counts from construction. If minTime has already passed, the delay is zero
        // or negative and returns at once.
        delay(minTime - (timeProvider.nowMillis() - initTime))
        task()
    }
}
