package com.alsavia.ui.common

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle

/**
 * Follows the activities of the application: keeps the activity in front as the current context
 * and tells whether the application came back from the background (its UI was hidden) when an
 * activity last started.
 */
class ApplicationLifecycleHandler : Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {

    /**
     * The last created or resumed activity, cleared when that activity is destroyed.
     */
    var currentContext: Context? = null
        private set

    private var isInBackground = false

    private var wasInBackground = false

    /**
     * True when the UI of the application was hidden before the last activity start.
     */
    fun wasInBackground(): Boolean {
        return wasInBackground
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        currentContext = activity
    }

    override fun onActivityStarted(activity: Activity) {
        wasInBackground = isInBackground
        isInBackground = false
    }

    override fun onActivityResumed(activity: Activity) {
        currentContext = activity
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (currentContext === activity) {
            currentContext = null
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
    }

    @Deprecated("Deprecated in Java")
    override fun onLowMemory() {
    }

    override fun onTrimMemory(level: Int) {
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            isInBackground = true
        }
    }
}
