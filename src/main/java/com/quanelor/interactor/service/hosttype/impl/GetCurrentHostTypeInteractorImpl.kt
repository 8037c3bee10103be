/*
 * Returns the current HostType by reading it straight from CurrentHostTypeLocalDataSource, adding
 * no logic of its own.
 */
package com.quanelor.interactor.service.hosttype.impl

import com.quanelor.data.common.HostType
import com.quanelor.datasource.local.service.hosttype.CurrentHostTypeLocalDataSource
import com.quanelor.interactor.service.hosttype.GetCurrentHostTypeInteractor

class GetCurrentHostTypeInteractorImpl(private val currentHostTypeLocalDataSource: CurrentHostTypeLocalDataSource) : GetCurrentHostTypeInteractor {

    override fun execute(): HostType {
        return currentHostTypeLocalDataSource.get()
    }

}
