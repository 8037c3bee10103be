/*
 * Contract for starting, cancelling and counting named repeating timers, where a null name is
 * allowed.
 */
package com.quanelor.datasource.local.timer

interface FixedRateTimerDataSource {
    fun start(
        name: String?,
        interval: Long,
        delay: Long,
        action: () -> Unit,
    )

    fun cancel(name: String?)
    fun getTimersCount(): Int
}
