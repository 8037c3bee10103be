/*
 * Chooses the pix base host from the current application config, based on the stored host type.
 */
package com.quanelor.interactor.urlinteractor.impl

import com.quanelor.data.common.HostType
import com.quanelor.datasource.local.hosttype.HostTypeLocalDataSource
import com.quanelor.interactor.applicationconfig.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.urlinteractor.GetApplicationConfigBaseHostPixUrlInteractor

class GetApplicationConfigBaseHostPixUrlInteractorImpl(
    private val hostTypeLocalDataSource: HostTypeLocalDataSource,
    private val applicationConfigInteractor: GetCurrentApplicationConfigInteractor
) : GetApplicationConfigBaseHostPixUrlInteractor {

    /**
     * Only HostType.PROD selects prodBaseHostPix, and any other stored host type gets
     * preProdBaseHostPix. The config is fetched inside the chosen branch, once per call.
     */
    override fun execute(): String =
        if (hostTypeLocalDataSource.get() == HostType.PROD) applicationConfigInteractor.execute().prodBaseHostPix
        else applicationConfigInteractor.execute().preProdBaseHostPix
}
