/*
 * Defines a suspending remote contract that fetches the current SyncConfigs and sends replacement
 * ones, with each result wrapped in Response.
 */
package com.quanelor.datasource.remote.syncconfig

import com.quanelor.data.common.Response
import com.quanelor.data.syncconfig.SyncConfigs

interface SyncConfigRemoteDataSource {
    suspend fun get(): Response<SyncConfigs>

    suspend fun update(configs: SyncConfigs): Response<Unit>
}
