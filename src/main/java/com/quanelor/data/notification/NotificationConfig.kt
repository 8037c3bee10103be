/*
 * Pairs a notification type with its chosen level for serialization.
 */
package com.quanelor.data.notification

import kotlinx.serialization.Serializable

@Serializable
data class NotificationConfig(val type: NotificationType, val level: NotificationLevel)
