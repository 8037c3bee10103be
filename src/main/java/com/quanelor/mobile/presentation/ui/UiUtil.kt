package com.quanelor.mobile.presentation.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * UI helpers of the Compose screens.
 */
class UiUtil {

    /**
     * Opens this application's page in the Play Store app, or in the browser when no store app
     * handles the market link.
     */
    fun openAppInGooglePlay(context: Context) {
        val packageName = context.packageName
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
            )
        }
    }
}
