/*
 * Builds the full service URL as base host plus service path. The host comes from
 * GetBaseHostUrlInteractor, so overrides and board URLs apply. The path comes from the stored
 * config entry for the current HostType.
 */
package com.quanelor.interactor.service.url.impl

import com.quanelor.datasource.local.application.config.CurrentApplicationConfigLocalDataSource
import com.quanelor.datasource.local.service.hosttype.CurrentHostTypeLocalDataSource
import com.quanelor.interactor.service.url.GetBaseHostUrlInteractor
import com.quanelor.interactor.service.url.GetServiceUrlInteractor

class GetServiceUrlInteractorImpl(
    private val getBaseHostUrlInteractor: GetBaseHostUrlInteractor,
    private val currentApplicationConfigLocalDataSource: CurrentApplicationConfigLocalDataSource,
    private val currentHostTypeLocalDataSource: CurrentHostTypeLocalDataSource
) : GetServiceUrlInteractor {

    override fun execute(): String {
        return "${getBaseHostUrlInteractor.execute()}${getServiceUrl()}"
    }
    
    /**
     * Takes only the url part of the service entry and never its host, so the host chosen by an
     * override or the board stays in effect.
     */
    private fun getServiceUrl(): String {
        return currentApplicationConfigLocalDataSource.getCurrentConfig().serviceConfigs.getServiceForHostType(currentHostTypeLocalDataSource.get()).url
    }

}
