/*
 * Groups a calculator's inputs: sale price, down payment, interest rate and payment counts.
 */
package com.quanelor.data_old.calculator

data class CalculatorInfo(
    val salesPrice: Double,
    val downPayment: Double,
    val paymentsPerPeriod: Int,
    val paymentsPerYear: Int,
    val interestRate: Double
)
