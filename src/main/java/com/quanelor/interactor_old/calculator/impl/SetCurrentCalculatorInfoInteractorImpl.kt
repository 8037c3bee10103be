/*
 * Writes calculator info through the local data source's update, which is the same source type the
 * matching getter reads, and applies no checks to the value here.
 */
package com.quanelor.interactor_old.calculator.impl

import com.quanelor.data_old.calculator.CalculatorInfo
import com.quanelor.interactor_old.calculator.SetCurrentCalculatorInfoInteractor
import com.quanelor.interactor_old.datasource.local.calculator.CurrentCalculatorInfoLocalDataSource

class SetCurrentCalculatorInfoInteractorImpl(
    private val currentCalculatorInfoLocalDataSource: CurrentCalculatorInfoLocalDataSource
) : SetCurrentCalculatorInfoInteractor {
    override fun execute(calculatorInfo: CalculatorInfo) {
        currentCalculatorInfoLocalDataSource.update(calculatorInfo)
    }
}
