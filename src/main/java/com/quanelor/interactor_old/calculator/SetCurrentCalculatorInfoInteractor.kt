/*
 * Contract for storing calculator info as the current one.
 */
package com.quanelor.interactor_old.calculator

import com.quanelor.data_old.calculator.CalculatorInfo

interface SetCurrentCalculatorInfoInteractor {
    fun execute(calculatorInfo: CalculatorInfo)
}
