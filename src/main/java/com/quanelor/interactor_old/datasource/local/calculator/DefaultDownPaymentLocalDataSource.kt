/*
 * Local store of the default down payment; get returns a non-null Double.
 */
package com.quanelor.interactor_old.datasource.local.calculator

interface DefaultDownPaymentLocalDataSource {
    fun get(): Double
    fun update(value: Double)
    fun clear()
}
