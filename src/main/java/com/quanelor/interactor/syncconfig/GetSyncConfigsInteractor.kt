/*
 * Declares the suspending contract for fetching sync configs, wrapped in a Response.
 */
package com.quanelor.interactor.syncconfig

import com.quanelor.data.common.Response
import com.quanelor.data.syncconfig.SyncConfigs

interface GetSyncConfigsInteractor {
    suspend fun execute(): Response<SyncConfigs>
}
