// Stand-in for Firebase Remote Config (firebase-config; not served by the registry): nothing is
// fetched from a server. Values come from the defaults the app sets (setDefaultsAsync with a map
// or an XML defaults resource), from the system property app.remoteconfig.<key> (a setting, as the
// service host is) and from values a test sets with setTestValue; test values win, then settings.
package com.google.firebase.remoteconfig

import android.content.Context
import android.content.res.XmlResourceParser
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import org.xmlpull.v1.XmlPullParser
import java.util.concurrent.ConcurrentHashMap

class FirebaseRemoteConfig private constructor() {
    private val defaults = ConcurrentHashMap<String, String>()

    @Volatile
    var configSettings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().build()
        private set

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> {
        configSettings = settings
        return Tasks.forResult(null)
    }

    /** Replaces the defaults with [defaultsMap] (values kept as their string form). */
    fun setDefaultsAsync(defaultsMap: Map<String, Any>): Task<Void> {
        defaults.clear()
        defaultsMap.forEach { (key, value) -> defaults[key] = value.toString() }
        return Tasks.forResult(null)
    }

    /** Replaces the defaults with the entries of an XML defaults resource (<entry><key/><value/></entry>). */
    fun setDefaultsAsync(resourceId: Int): Task<Void> {
        return try {
            val context = appContext() ?: return Tasks.forException(IllegalStateException("no application context"))
            val parsed = context.resources.getXml(resourceId).use { parseDefaults(it) }
            defaults.clear()
            defaults.putAll(parsed)
            Tasks.forResult(null)
        } catch (e: Exception) {
            Tasks.forException(e)
        }
    }

    /** Nothing to fetch: completes successfully at once. */
    fun fetch(): Task<Void> = Tasks.forResult(null)

    fun fetch(minimumFetchIntervalInSeconds: Long): Task<Void> = Tasks.forResult(null)

    /** Nothing new to activate: completes with false. */
    fun activate(): Task<Boolean> = Tasks.forResult(false)

    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    fun getString(key: String): String = value(key) ?: DEFAULT_VALUE_FOR_STRING

    fun getBoolean(key: String): Boolean = when (value(key)?.trim()?.lowercase()) {
        null -> DEFAULT_VALUE_FOR_BOOLEAN
        "1", "true", "t", "yes", "y", "on" -> true
        else -> false
    }

    fun getLong(key: String): Long = value(key)?.trim()?.toLongOrNull() ?: DEFAULT_VALUE_FOR_LONG

    fun getDouble(key: String): Double = value(key)?.trim()?.toDoubleOrNull() ?: DEFAULT_VALUE_FOR_DOUBLE

    fun getKeysByPrefix(prefix: String): Set<String> =
        (defaults.keys + testValues.keys).filter { it.startsWith(prefix) }.toSet()

    fun getAll(): Map<String, String> = defaults + testValues

    private fun value(key: String): String? =
        testValues[key] ?: System.getProperty("app.remoteconfig.$key")?.takeIf { it.isNotBlank() } ?: defaults[key]

    companion object {
        const val DEFAULT_VALUE_FOR_STRING = ""
        const val DEFAULT_VALUE_FOR_BOOLEAN = false
        const val DEFAULT_VALUE_FOR_LONG = 0L
        const val DEFAULT_VALUE_FOR_DOUBLE = 0.0

        private val testValues = ConcurrentHashMap<String, String>()
        private val shared by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = shared

        /** Test hook: makes [key] read as [value], over any default. */
        @JvmStatic
        fun setTestValue(key: String, value: String) {
            testValues[key] = value
        }

        /** Test hook: forgets every value set with [setTestValue]. */
        @JvmStatic
        fun clearTestValues() {
            testValues.clear()
        }

        private fun appContext(): Context? =
            runCatching { FirebaseApp.getInstance().applicationContext }.getOrNull()
                ?: runCatching {
                    Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null) as Context?
                }.getOrNull()

        internal fun parseDefaults(parser: XmlResourceParser): Map<String, String> {
            val result = LinkedHashMap<String, String>()
            var tag: String? = null
            var key: String? = null
            var value: String? = null
            var event = parser.eventType
            while (event != XmlPullParser.END_DOCUMENT) {
                when (event) {
                    XmlPullParser.START_TAG -> {
                        tag = parser.name
                        if (tag == "entry") { key = null; value = null }
                    }
                    XmlPullParser.TEXT -> when (tag) {
                        "key" -> key = parser.text.trim()
                        "value" -> value = parser.text
                    }
                    XmlPullParser.END_TAG -> {
                        if (parser.name == "entry" && key != null) result[key] = value ?: ""
                        tag = null
                    }
                }
                event = parser.next()
            }
            return result
        }
    }
}
