/*
 * Declares one operation that cancels a fixed-rate timer chosen by a nullable name.
 */
package com.quanelor.interactor.timer

interface CancelFixedRateTimerInteractor {
    fun execute(name: String?)
}
