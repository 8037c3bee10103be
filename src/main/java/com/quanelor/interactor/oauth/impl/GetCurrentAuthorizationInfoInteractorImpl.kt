/*
 * Returns the current authorization info straight from its local data source.
 */
package com.quanelor.interactor.oauth.impl

import com.quanelor.data.AuthorizationInfo
import com.quanelor.datasource.local.oauth.CurrentAuthorizationInfoLocalDataSource
import com.quanelor.interactor.oauth.GetCurrentAuthorizationInfoInteractor

class GetCurrentAuthorizationInfoInteractorImpl(
    private val currentAuthorizationInfoDataSource: CurrentAuthorizationInfoLocalDataSource
) : GetCurrentAuthorizationInfoInteractor {

    /**
     * A null from the data source passes through unchanged, so callers must handle the
     * missing-info case themselves.
     */
    override fun execute(): AuthorizationInfo? = currentAuthorizationInfoDataSource.get()
}
