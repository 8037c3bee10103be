/*
 * Local store for the current calculator info, with get, update and clear; get is nullable.
 */
package com.quanelor.interactor_old.datasource.local.calculator

import com.quanelor.data_old.calculator.CalculatorInfo

interface CurrentCalculatorInfoLocalDataSource {
    fun get(): CalculatorInfo?
    fun update(calculatorInfo: CalculatorInfo)
    fun clear()
}
