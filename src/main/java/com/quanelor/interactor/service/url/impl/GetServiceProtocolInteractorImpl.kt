/*
 * Returns the protocol of the service entry that the current application config defines for the
 * current HostType. Both the config and the host type are read again through their interactors on
 * every call.
 */
package com.quanelor.interactor.service.url.impl

import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.service.hosttype.GetCurrentHostTypeInteractor
import com.quanelor.interactor.service.url.GetServiceProtocolInteractor

class GetServiceProtocolInteractorImpl(
    private val getCurrentHostTypeInteractor: GetCurrentHostTypeInteractor,
    private val getCurrentApplicationConfigInteractor: GetCurrentApplicationConfigInteractor
) : GetServiceProtocolInteractor {

    override fun execute(): String {
        return getCurrentApplicationConfigInteractor.execute()
            .serviceConfigs.getServiceForHostType(getCurrentHostTypeInteractor.execute()).protocol
    }

}
