/*
 * Contract for reading the current calculator info, which may be null.
 */
package com.quanelor.interactor_old.calculator

import com.quanelor.data_old.calculator.CalculatorInfo

interface GetCurrentCalculatorInfoInteractor {
    fun execute(): CalculatorInfo?
}
