/*
 * Reads the current calculator info by delegating straight to the local data source, so a null
 * from that source reaches the caller unchanged.
 */
package com.quanelor.interactor_old.calculator.impl

import com.quanelor.data_old.calculator.CalculatorInfo
import com.quanelor.interactor_old.calculator.GetCurrentCalculatorInfoInteractor
import com.quanelor.interactor_old.datasource.local.calculator.CurrentCalculatorInfoLocalDataSource

class GetCurrentCalculatorInfoInteractorImpl(
    private val currentCalculatorInfoLocalDataSource: CurrentCalculatorInfoLocalDataSource
) : GetCurrentCalculatorInfoInteractor {
    override fun execute(): CalculatorInfo? {
        return currentCalculatorInfoLocalDataSource.get()
    }
}
