/*
 * Declares one operation that starts a fixed-rate timer running a callback after a delay.
 */
package com.quanelor.interactor.timer

interface StartFixedRateTimerInteractor {
    fun execute(name: String?, interval: Long, delay: Long, action: () -> Unit)
}
