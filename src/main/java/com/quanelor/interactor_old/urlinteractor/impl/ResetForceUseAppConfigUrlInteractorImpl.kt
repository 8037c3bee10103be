/*
 * Sets the stored force-use flag to true, which makes the next read by the get interactor return
 * true before it clears it.
 */
package com.quanelor.interactor_old.urlinteractor.impl

import com.quanelor.interactor_old.datasource.local.urls.UrlSelectionConfigLocalDataSource
import com.quanelor.interactor_old.urlinteractor.ResetForceUseAppConfigUrlInteractor

class ResetForceUseAppConfigUrlInteractorImpl(
    private val dataSource: UrlSelectionConfigLocalDataSource
) : ResetForceUseAppConfigUrlInteractor {

    override fun execute() {
        dataSource.update(true)
    }

}
