/*
 * Sets the stored flag so the next service URL build uses the app-config host.
 */
package com.quanelor.interactor.urlinteractor.impl

import com.quanelor.datasource.local.urlselectionconfig.UrlSelectionConfigLocalDataSource
import com.quanelor.interactor_old.urlinteractor.ResetForceUseAppConfigUrlInteractor

class ResetForceUseAppConfigUrlInteractorImpl(
    private val dataSource: UrlSelectionConfigLocalDataSource
) : ResetForceUseAppConfigUrlInteractor {

    override fun execute() {
        // The getter sets this back to false after one read.
        dataSource.update(true)
    }
}
