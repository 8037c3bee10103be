/*
 * Reports screen views to Firebase Analytics: each Screen becomes one SCREEN_VIEW event whose
 * SCREEN_NAME parameter holds the label from ScreenLoggerRemoteEntityMapper.
 */
package com.quanelor.datasource.remote.screenlogger

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.quanelor.data.application.screen.Screen

class ScreenLoggerRemoteDataSourceImpl(
    private val firebaseAnalytics: FirebaseAnalytics
) : ScreenLoggerRemoteDataSource {

    override fun logScreen(screen: Screen) {
        firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            Bundle().apply {
                // A new mapper is created on every call.
                putString(FirebaseAnalytics.Param.SCREEN_NAME, ScreenLoggerRemoteEntityMapper().toScreenLabel(screen))
            }
        )
    }
}
