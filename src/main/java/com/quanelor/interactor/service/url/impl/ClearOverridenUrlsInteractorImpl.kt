/*
 * Clears the stored overridden URLs by delegating to OverriddenUrlLocalDataSource.clear.
 * SetCurrentHostTypeInteractorImpl reaches it through its interface when the host type changes.
 */
package com.quanelor.interactor.service.url.impl

import com.quanelor.datasource.local.service.url.OverriddenUrlLocalDataSource
import com.quanelor.interactor.service.url.ClearOverridenUrlsInteractor

class ClearOverridenUrlsInteractorImpl(private val dataSource: OverriddenUrlLocalDataSource) : ClearOverridenUrlsInteractor {

    override fun execute() {
        dataSource.clear()
    }

}
