/*
 * Contract for reading the default down payment as a Double.
 */
package com.quanelor.interactor_old.calculator

interface GetDefaultDownPaymentInteractor {
    fun execute():Double
}
