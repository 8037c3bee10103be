/*
 * Builds the push-config payload from a device token, an optional previous token and a list of
 * notification configs. Each payload field gets the level of the first matching config, coded as
 * an Int. For messages, favorites, possibilities and discarded, the agent type is looked up first,
 * and the contact type is used only when that lookup yields null.
 */
package com.quanelor.datasource.remote.notification.setpushconfig.data

import com.quanelor.data.notification.NotificationConfig
import com.quanelor.data.notification.NotificationLevel.NONE
import com.quanelor.data.notification.NotificationLevel.PUSH
import com.quanelor.data.notification.NotificationLevel.SILENT
import com.quanelor.data.notification.NotificationType
import com.quanelor.data.notification.NotificationType.AGENT_DISCARDED
import com.quanelor.data.notification.NotificationType.AGENT_FAVORITES
import com.quanelor.data.notification.NotificationType.AGENT_MESSAGES
import com.quanelor.data.notification.NotificationType.AGENT_POSSIBILITIES
import com.quanelor.data.notification.NotificationType.AGENT_SUGGESTIONS
import com.quanelor.data.notification.NotificationType.CONTACT_DISCARDED
import com.quanelor.data.notification.NotificationType.CONTACT_FAVORITES
import com.quanelor.data.notification.NotificationType.CONTACT_MESSAGES
import com.quanelor.data.notification.NotificationType.CONTACT_POSSIBILITIES
import com.quanelor.data.notification.NotificationType.LEADS

/**
 * Holds no state, so one instance can serve any number of calls.
 */
internal class PushConfigRemoteEntityMapper {
    /**
     * For example, AGENT_MESSAGES at SILENT and CONTACT_MESSAGES at PUSH give messages = 1; with
     * no agent entry, the same list gives 2.
     */
    fun toRemoteEntity(token: String, previousToken: String?, configs: List<NotificationConfig>) =
        PushConfigRemoteEntity(
            deviceToken = token,
            previousDeviceToken = previousToken,
            messages = getNotificationLevel(AGENT_MESSAGES, configs)
                ?: getNotificationLevel(CONTACT_MESSAGES, configs),
            leads = getNotificationLevel(LEADS, configs),
            favorites = getNotificationLevel(AGENT_FAVORITES, configs)
                ?: getNotificationLevel(CONTACT_FAVORITES, configs),
            suggestions = getNotificationLevel(AGENT_SUGGESTIONS, configs),
            possibilities = getNotificationLevel(AGENT_POSSIBILITIES, configs)
                ?: getNotificationLevel(CONTACT_POSSIBILITIES, configs),
            discarted = getNotificationLevel(AGENT_DISCARDED, configs)
                ?: getNotificationLevel(CONTACT_DISCARDED, configs),
        )

    /**
     * Returns null when no config has the type; when the type repeats, only the first entry
     * counts.
     */
    private fun getNotificationLevel(
        type: NotificationType,
        configs: List<NotificationConfig>,
    ) = configs.firstOrNull { it.type == type }?.let {
        // Any level other than PUSH, SILENT or NONE maps to null, the same result as a missing
        // config.
        when (it.level) {
            PUSH -> 2
            SILENT -> 1
            NONE -> 0
            else -> null
        }
    }
}
