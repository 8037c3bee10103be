/*
 * Declares the suspending contract for sending sync configs, answering with a Response that
 * carries no value.
 */
package com.quanelor.interactor.syncconfig

import com.quanelor.data.common.Response
import com.quanelor.data.syncconfig.SyncConfigs

interface UpdateSyncConfigsInteractor {
    suspend fun execute(configs: SyncConfigs): Response<Unit>
}
