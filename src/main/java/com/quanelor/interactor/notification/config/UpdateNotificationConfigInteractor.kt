/*
 * Suspending contract that saves one notification configuration and reports the outcome as a
 * Response.
 */
package com.quanelor.interactor.notification.config

import com.quanelor.data.common.Response
import com.quanelor.data.notification.NotificationConfig

interface UpdateNotificationConfigInteractor {
    suspend fun execute(config: NotificationConfig): Response<Unit>
}
