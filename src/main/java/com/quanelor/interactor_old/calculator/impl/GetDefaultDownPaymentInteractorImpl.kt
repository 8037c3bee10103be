/*
 * Returns the default down payment exactly as the local data source reports it, with no fallback,
 * rounding or validation applied here.
 */
package com.quanelor.interactor_old.calculator.impl

import com.quanelor.interactor_old.calculator.GetDefaultDownPaymentInteractor
import com.quanelor.interactor_old.datasource.local.calculator.DefaultDownPaymentLocalDataSource

class GetDefaultDownPaymentInteractorImpl(
    private val defaultDownPaymentLocalDataSource: DefaultDownPaymentLocalDataSource
) : GetDefaultDownPaymentInteractor {
    override fun execute(): Double {
        return defaultDownPaymentLocalDataSource.get()
    }
}
