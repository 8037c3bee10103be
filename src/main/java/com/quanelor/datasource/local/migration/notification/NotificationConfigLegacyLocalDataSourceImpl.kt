/*
 * Reads per-type notification levels from the "appState" shared preferences and turns them into
 * NotificationConfig values. getNotificationConfigs asks getNotificationConfig about each of ten
 * types. That method builds a config only when getNotificationLevel maps the stored integer to a
 * known level. Otherwise it returns null, and listOfNotNull drops that type. getConfigKey sends
 * pairs of agent and contact types to one preference key, so both members of a pair get the same
 * level. clear removes the six keys that getConfigKey maps to, in one edit.
 */
package com.quanelor.datasource.local.migration.notification

import android.content.Context
import com.quanelor.data.notification.NotificationConfig
import com.quanelor.data.notification.NotificationLevel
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
 * Preferences are opened on every call and nothing is cached, so each read sees the values stored
 * at that moment.
 */
class NotificationConfigLegacyLocalDataSourceImpl(context: Context) :
    NotificationConfigLegacyLocalDataSource {

    private val context = context

    companion object {
        /**
         * Integer codes stored in the preferences for each level; getNotificationLevel recognises
         * only these two.
         */
        private const val SILENT_NOTIFICATION_LEVEL_ID = 1
        private const val PUSH_NOTIFICATION_LEVEL_ID = 2

        private const val SHARED_PREFERENCES_NAME = "appState"
        private const val PUSH_CONFIG_MESSAGES_KEY = "PUSH_CONFIG_MESSAGES"
        private const val PUSH_CONFIG_LEAD_KEY = "PUSH_CONFIG_LEADS"
        private const val PUSH_CONFIG_FAVORITES_KEY = "PUSH_CONFIG_FAVORITES"
        private const val PUSH_CONFIG_POSSIBILITIES_KEY = "PUSH_CONFIG_POSSIBILITIES"
        private const val PUSH_CONFIG_SUGGESTIONS_KEY = "PUSH_CONFIG_SUGGESTED"
        private const val PUSH_CONFIG_DISCARDED_KEY = "PUSH_CONFIG_REJECTED"
    }

    /**
     * The result keeps this argument order. For example, if only PUSH_CONFIG_MESSAGES_KEY holds 2,
     * the result is two PUSH configs: AGENT_MESSAGES, then CONTACT_MESSAGES.
     */
    override fun getNotificationConfigs() = listOfNotNull(
        getNotificationConfig(AGENT_MESSAGES),
        getNotificationConfig(CONTACT_MESSAGES),
        getNotificationConfig(LEADS),
        getNotificationConfig(AGENT_FAVORITES),
        getNotificationConfig(CONTACT_FAVORITES),
        getNotificationConfig(AGENT_POSSIBILITIES),
        getNotificationConfig(CONTACT_POSSIBILITIES),
        getNotificationConfig(AGENT_SUGGESTIONS),
        getNotificationConfig(AGENT_DISCARDED),
        getNotificationConfig(CONTACT_DISCARDED)
    )

    /**
     * The elvis return leaves the whole function with null before the constructor runs, so a
     * returned config always carries a level.
     */
    private fun getNotificationConfig(type: NotificationType): NotificationConfig? { return NotificationConfig(
        type = type,
        level = getNotificationLevel(type) ?: return null
    ) }

    /**
     * A missing key reads as -1, and any stored value other than 1 or 2, such as 0 or 3, also
     * gives null. SharedPreferences.getInt throws ClassCastException if the key holds a non-int
     * value.
     */
    private fun getNotificationLevel(type: NotificationType): NotificationLevel? = context.getSharedPreferences(
        SHARED_PREFERENCES_NAME,
        Context.MODE_PRIVATE
    ).getInt(getConfigKey(type), -1).let { levelId ->
        when (levelId) {
            SILENT_NOTIFICATION_LEVEL_ID -> NotificationLevel.SILENT
            PUSH_NOTIFICATION_LEVEL_ID -> NotificationLevel.PUSH
            else -> null
        }
    }

    /**
     * LEADS and AGENT_SUGGESTIONS have keys of their own. Every other listed type shares a key
     * with its counterpart, so the two cannot hold different levels here.
     */
    private fun getConfigKey(type: NotificationType): String = when (type) {
        AGENT_MESSAGES, CONTACT_MESSAGES -> PUSH_CONFIG_MESSAGES_KEY
        LEADS -> PUSH_CONFIG_LEAD_KEY
        AGENT_FAVORITES, CONTACT_FAVORITES -> PUSH_CONFIG_FAVORITES_KEY
        AGENT_POSSIBILITIES, CONTACT_POSSIBILITIES -> PUSH_CONFIG_POSSIBILITIES_KEY
        AGENT_SUGGESTIONS -> PUSH_CONFIG_SUGGESTIONS_KEY
        AGENT_DISCARDED, CONTACT_DISCARDED -> PUSH_CONFIG_DISCARDED_KEY
        else -> ""
    }

    /**
     * Only the six known keys are removed, and other entries in the same "appState" file are left
     * alone.
     */
    override fun clear() {
        val editor = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
        editor.remove(PUSH_CONFIG_MESSAGES_KEY)
        editor.remove(PUSH_CONFIG_LEAD_KEY)
        editor.remove(PUSH_CONFIG_FAVORITES_KEY)
        editor.remove(PUSH_CONFIG_POSSIBILITIES_KEY)
        editor.remove(PUSH_CONFIG_SUGGESTIONS_KEY)
        editor.remove(PUSH_CONFIG_DISCARDED_KEY)
        // apply changes the in-memory preferences at once and writes them to disk in the
        // background.
        editor.apply()
    }
}
