/*
 * Looks up the host configured for the current HostType. It reads the host type from local
 * storage, fetches the current application config, picks the matching entry from serviceConfigs
 * and returns that entry's host. GetBaseHostUrlInteractorImpl falls back to this value when
 * neither an override nor a board URL applies.
 */
package com.quanelor.interactor.service.url.impl

import com.quanelor.datasource.local.service.hosttype.CurrentHostTypeLocalDataSource
import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.service.url.GetApplicationConfigBaseHostUrlInteractor

class GetApplicationConfigBaseHostUrlInteractorImpl(
    private val hostTypeLocalDataSource: CurrentHostTypeLocalDataSource,
    private val applicationConfigInteractor: GetCurrentApplicationConfigInteractor
) : GetApplicationConfigBaseHostUrlInteractor {

    override fun execute(): String {
        val hostType = hostTypeLocalDataSource.get()
        return applicationConfigInteractor.execute().serviceConfigs.getServiceForHostType(hostType).host
    }

}
