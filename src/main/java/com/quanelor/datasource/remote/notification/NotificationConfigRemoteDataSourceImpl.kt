/*
 * Sends notification configs by passing the token and configs straight to the push config API
 * client and returning its Response unchanged.
 */
package com.quanelor.datasource.remote.notification

import com.quanelor.data.common.Response
import com.quanelor.data.notification.NotificationConfig
import com.quanelor.datasource.remote.notification.setpushconfig.SetPushConfigApiClient
import kotlinx.serialization.ExperimentalSerializationApi

/**
 * Marking the class with this opt-in annotation passes the experimental serialization requirement
 * on to its users, so code that creates it must opt in as well.
 */
@ExperimentalSerializationApi
internal class NotificationConfigRemoteDataSourceImpl(
    private val setPushConfigApiClient: SetPushConfigApiClient
): NotificationConfigRemoteDataSource {

    override suspend fun updateConfigs(
        token: String,
        configs: List<NotificationConfig>
    ): Response<Unit> = setPushConfigApiClient.updatePushConfig(token, configs)
}
