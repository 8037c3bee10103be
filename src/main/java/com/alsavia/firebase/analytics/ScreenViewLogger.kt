/*
 * Sends a screen name to Firebase Analytics only while the app is active. isScreenMustBeTracked
 * lets callers skip empty names and repeats of the last name sent.
 */
package com.alsavia.firebase.analytics

import android.app.Activity

import com.google.firebase.analytics.FirebaseAnalytics
import com.quanelor.interactor.application.config.IsApplicationActiveInteractor

import org.koin.java.KoinJavaComponent

object ScreenViewLogger {

    /**
     * Set only after a log is actually sent, so a name dropped while the app was inactive still
     * counts as untracked.
     */
    private var lastTrackedScreen = ""

    fun logScreenName(activity: Activity, screenName: String) {
        if (KoinJavaComponent.inject<IsApplicationActiveInteractor>(
                IsApplicationActiveInteractor::class.java
            ).value.execute()
        ) {

            FirebaseAnalytics.getInstance(activity).setCurrentScreen(activity, screenName, null)
            lastTrackedScreen = screenName
        }
    }

    fun isScreenMustBeTracked(screenName: String) =
        screenName.isNotEmpty() && screenName != lastTrackedScreen
}
