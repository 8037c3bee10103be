/*
 * Clears the current authorization info by delegating to its local data source, with no logic of
 * its own.
 */
package com.quanelor.interactor.oauth.impl

import com.quanelor.datasource.local.oauth.CurrentAuthorizationInfoLocalDataSource
import com.quanelor.interactor.oauth.ClearCurrentAuthorizationInfoInteractor

class ClearCurrentAuthorizationInfoInteractorImpl(
    private val currentAuthorizationInfoDataSource: CurrentAuthorizationInfoLocalDataSource
) : ClearCurrentAuthorizationInfoInteractor {

    /**
     * What gets removed, and any failure, is decided by the data source alone.
     */
    override fun execute() {
        currentAuthorizationInfoDataSource.clear()
    }
}
