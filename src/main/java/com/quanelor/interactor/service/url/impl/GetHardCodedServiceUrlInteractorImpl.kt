/*
 * Builds a service URL from the stored application config alone, ignoring overrides and board
 * URLs. It takes the service entry for the current HostType and joins that entry's host and url.
 */
package com.quanelor.interactor.service.url.impl

import com.quanelor.datasource.local.application.config.CurrentApplicationConfigLocalDataSource
import com.quanelor.datasource.local.service.hosttype.CurrentHostTypeLocalDataSource
import com.quanelor.interactor.service.url.GetHardCodedServiceUrlInteractor

class GetHardCodedServiceUrlInteractorImpl(
    private val currentApplicationConfigLocalDataSource: CurrentApplicationConfigLocalDataSource,
    private val currentHostTypeLocalDataSource: CurrentHostTypeLocalDataSource
) : GetHardCodedServiceUrlInteractor {

    override fun execute(): String {
        return currentApplicationConfigLocalDataSource.getCurrentConfig()
            .serviceConfigs
            .getServiceForHostType(currentHostTypeLocalDataSource.get())
            .let {
                return it.host + it.url
            }
    }

}
