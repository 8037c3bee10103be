/*
 * Reads a one-shot flag that forces use of the app-config host.
 */
package com.quanelor.interactor.urlinteractor.impl

import com.quanelor.datasource.local.urlselectionconfig.UrlSelectionConfigLocalDataSource
import com.quanelor.interactor_old.urlinteractor.GetForceUseAppConfigUrlInteractor

class GetForceUseAppConfigUrlInteractorImpl(
    private val dataSource: UrlSelectionConfigLocalDataSource
) : GetForceUseAppConfigUrlInteractor {

    override fun execute(): Boolean {
        // Returns the stored value first, then writes false, so a true is seen by only one call
        // until it is set again.
        return dataSource.getIsForceAppConfigUrl().also { dataSource.update(false) }
    }
}
