// Stand-in for Firebase Crashlytics (firebase-crashlytics; not served by the registry): reports
// nothing; keeps the custom keys, user id and collection flag in memory and logs to logcat.
package com.google.firebase.crashlytics

import android.util.Log
import java.util.concurrent.ConcurrentHashMap

class FirebaseCrashlytics private constructor() {
    val customKeys: MutableMap<String, String> = ConcurrentHashMap()
    @Volatile
    var userId: String? = null
        private set
    @Volatile
    var isCrashlyticsCollectionEnabled: Boolean = true
        private set

    fun log(message: String) {
        Log.d(TAG, message)
    }

    fun recordException(throwable: Throwable) {
        Log.w(TAG, "recorded exception", throwable)
    }

    fun setCustomKey(key: String, value: String) { customKeys[key] = value }
    fun setCustomKey(key: String, value: Boolean) { customKeys[key] = value.toString() }
    fun setCustomKey(key: String, value: Int) { customKeys[key] = value.toString() }
    fun setCustomKey(key: String, value: Long) { customKeys[key] = value.toString() }
    fun setCustomKey(key: String, value: Float) { customKeys[key] = value.toString() }
    fun setCustomKey(key: String, value: Double) { customKeys[key] = value.toString() }

    fun setUserId(identifier: String) {
        userId = identifier
    }

    /**
     * Here the flag lasts only for this process, while Crashlytics persists it and applies it on
     * later launches of the app.
     */
    fun setCrashlyticsCollectionEnabled(enabled: Boolean) {
        isCrashlyticsCollectionEnabled = enabled
    }

    companion object {
        private const val TAG = "FirebaseCrashlytics"
        private val shared by lazy { FirebaseCrashlytics() }

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = shared
    }
}
