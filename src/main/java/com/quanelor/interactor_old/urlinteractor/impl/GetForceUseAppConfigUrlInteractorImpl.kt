/*
 * Reads the stored force-use app-config URL flag and then writes it back as false, so the flag is
 * consumed once: a second call returns false until it is reset.
 */
package com.quanelor.interactor_old.urlinteractor.impl

import com.quanelor.interactor_old.datasource.local.urls.UrlSelectionConfigLocalDataSource
import com.quanelor.interactor_old.urlinteractor.GetForceUseAppConfigUrlInteractor

class GetForceUseAppConfigUrlInteractorImpl(
    private val dataSource: UrlSelectionConfigLocalDataSource
) : GetForceUseAppConfigUrlInteractor {

    override fun execute(): Boolean {
        val forceUseAppConfigUrl = dataSource.getIsForceAppConfigUrl()
        dataSource.update(false)
        return forceUseAppConfigUrl
    }

}
