/*
 * Forwards the given configs to the remote data source's update and returns its Response as is,
 * with no permission filtering like the one the fetch applies.
 */
package com.quanelor.interactor.syncconfig.impl

import com.quanelor.data.common.Response
import com.quanelor.data.syncconfig.SyncConfigs
import com.quanelor.datasource.remote.syncconfig.SyncConfigRemoteDataSource
import com.quanelor.interactor.syncconfig.UpdateSyncConfigsInteractor

class UpdateSyncConfigsInteractorImpl(
    private val syncConfigRemoteDataSource: SyncConfigRemoteDataSource
) : UpdateSyncConfigsInteractor {

    override suspend fun execute(configs: SyncConfigs): Response<Unit> {
        return syncConfigRemoteDataSource.update(configs)
    }
}
