/*
 * Implements the remote contract by handing each call to one of two API clients, reads to the get
 * client and updates to the update client, and returning their Response as is.
 */
package com.quanelor.datasource.remote.syncconfig

import com.quanelor.data.common.Response
import com.quanelor.data.syncconfig.SyncConfigs

internal class SyncConfigRemoteDataSourceImpl(
    private val getSyncConfigApiClient: GetSyncConfigApiClient,
    private val updateSyncConfigApiClient: UpdateSyncConfigApiClient
) : SyncConfigRemoteDataSource {

    override suspend fun get(): Response<SyncConfigs> {
        return getSyncConfigApiClient.get()
    }

    /**
     * The result carries Unit rather than configs, so a caller must call get() again to read the
     * stored state.
     */
    override suspend fun update(configs: SyncConfigs): Response<Unit> {
        return updateSyncConfigApiClient.update(configs)
    }
}
