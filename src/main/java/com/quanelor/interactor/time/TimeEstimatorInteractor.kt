/*
 * Declares per-key delay tracking: schedule a delay, ask whether it has passed, or cancel it.
 */
package com.quanelor.interactor.time

interface TimeEstimatorInteractor {
    fun isDelayed(key: String): Boolean
    fun schedule(key: String, miliseconds: Long)
    fun cancel(key: String)
}
