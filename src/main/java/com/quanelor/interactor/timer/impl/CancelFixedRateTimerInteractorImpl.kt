/*
 * Forwards cancel requests unchanged to FixedRateTimerDataSource.
 */
package com.quanelor.interactor.timer.impl

import com.quanelor.datasource.local.timer.FixedRateTimerDataSource
import com.quanelor.interactor.timer.CancelFixedRateTimerInteractor

class CancelFixedRateTimerInteractorImpl(
    val dataSource: FixedRateTimerDataSource,
) : CancelFixedRateTimerInteractor {

    /**
     * A null name is passed on as is, so the data source decides which timer, if any, it matches.
     */
    override fun execute(name: String?) {
        dataSource.cancel(name)
    }
}
