/*
 * Tells whether members import is allowed by reading one remote config boolean, with no further
 * checks or state here.
 */
package com.quanelor.interactor.remoteconfig.impl

import com.quanelor.data.remoteconfig.RemoteConfigKey
import com.quanelor.datasource.remote.remoteconfigs.RemoteConfigDataSource
import com.quanelor.interactor.remoteconfig.IsMembersImportAllowedInteractor

class IsMembersImportAllowedInteractorImpl(
    private val remoteDataSource: RemoteConfigDataSource
) : IsMembersImportAllowedInteractor {

    /**
     * Each call goes straight to the data source under ALLOW_MEMBERS_IMPORT.
     */
    override fun execute(): Boolean =
        remoteDataSource.getBoolean(RemoteConfigKey.ALLOW_MEMBERS_IMPORT)
}
