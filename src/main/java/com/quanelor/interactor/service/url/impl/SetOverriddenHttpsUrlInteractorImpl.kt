/*
 * Stores an HTTPS URL as the override that GetBaseHostUrlInteractorImpl returns ahead of board and
 * config hosts while the stored value is non-empty.
 */
package com.quanelor.interactor.service.url.impl

import com.quanelor.datasource.local.service.url.OverriddenUrlLocalDataSource
import com.quanelor.interactor.service.url.SetOverriddenHttpsUrlInteractor

class SetOverriddenHttpsUrlInteractorImpl(private val overriddenUrlLocalDataSource: OverriddenUrlLocalDataSource) : SetOverriddenHttpsUrlInteractor {

    override fun execute(httpsUrl: String) {
        overriddenUrlLocalDataSource.saveHttpsUrl(httpsUrl)
    }
}
