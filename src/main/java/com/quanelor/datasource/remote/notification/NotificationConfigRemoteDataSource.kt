/*
 * Contract for sending one token's notification configs to the server and returning its Response.
 */
package com.quanelor.datasource.remote.notification

import com.quanelor.data.common.Response
import com.quanelor.data.notification.NotificationConfig

interface NotificationConfigRemoteDataSource {
    suspend fun updateConfigs(token: String, configs: List<NotificationConfig>): Response<Unit>
}
