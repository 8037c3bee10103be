/*
 * Saves a default down payment by handing the value directly to the local data source's update;
 * there is no range check here, so any Double passes through.
 */
package com.quanelor.interactor_old.calculator.impl

import com.quanelor.interactor_old.calculator.SetDefaultDownPaymentInteractor
import com.quanelor.interactor_old.datasource.local.calculator.DefaultDownPaymentLocalDataSource

class SetDefaultDownPaymentInteractorImpl(
    private val defaultDownPaymentLocalDataSource: DefaultDownPaymentLocalDataSource
) : SetDefaultDownPaymentInteractor {
    override fun execute(value: Double) {
        defaultDownPaymentLocalDataSource.update(value)
    }
}
