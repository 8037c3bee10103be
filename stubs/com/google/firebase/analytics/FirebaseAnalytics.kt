// Stand-in for Firebase Analytics (firebase-analytics; not served by the registry): sends
// nothing; keeps the collection flag, user id/properties and logs events to logcat.
package com.google.firebase.analytics

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {
    @Volatile
    var isCollectionEnabled: Boolean = true
        private set
    @Volatile
    var userId: String? = null
        private set
    val userProperties: MutableMap<String, String?> = java.util.concurrent.ConcurrentHashMap()

    fun logEvent(name: String, params: Bundle?) {
        if (isCollectionEnabled) Log.d(TAG, "event $name $params")
    }

    fun setAnalyticsCollectionEnabled(enabled: Boolean) {
        isCollectionEnabled = enabled
    }

    fun setUserId(id: String?) {
        userId = id
    }

    fun setUserProperty(name: String, value: String?) {
        if (value == null) userProperties.remove(name) else userProperties[name] = value
    }

    /**
     * The screen_view event carries only the screen name here: the activity and
     * screenClassOverride are ignored, while Firebase records the override as the screen class.
     */
    @Deprecated("Log a SCREEN_VIEW event instead")
    fun setCurrentScreen(activity: Activity, screenName: String?, screenClassOverride: String?) {
        logEvent(Event.SCREEN_VIEW, Bundle().apply { putString(Param.SCREEN_NAME, screenName) })
    }

    object Event {
        const val SCREEN_VIEW = "screen_view"
        const val SELECT_CONTENT = "select_content"
        const val LOGIN = "login"
        const val SEARCH = "search"
        const val SHARE = "share"
    }

    object Param {
        const val SCREEN_NAME = "screen_name"
        const val SCREEN_CLASS = "screen_class"
        const val ITEM_ID = "item_id"
        const val CONTENT_TYPE = "content_type"
    }

    companion object {
        private const val TAG = "FirebaseAnalytics"
        private val shared by lazy { FirebaseAnalytics() }

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = shared
    }
}
