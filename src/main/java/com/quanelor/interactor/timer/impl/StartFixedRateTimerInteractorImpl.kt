/*
 * Starts a fixed-rate timer by handing every argument unchanged to FixedRateTimerDataSource.
 */
package com.quanelor.interactor.timer.impl

import com.quanelor.datasource.local.timer.FixedRateTimerDataSource
import com.quanelor.interactor.timer.StartFixedRateTimerInteractor

class StartFixedRateTimerInteractorImpl(
    val dataSource: FixedRateTimerDataSource,
) : StartFixedRateTimerInteractor {

    override fun execute(
        name: String?,
        interval: Long,
        delay: Long,
        action: () -> Unit,
    ) {
        // Arguments keep their order; interval and delay are not checked here, so zero or negative
        // values reach the data source as given.
        dataSource.start(name, interval, delay, action)
    }
}
