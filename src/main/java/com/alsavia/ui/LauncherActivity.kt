/*
 * Entry activity that first applies the saved app locale, then checks Google Play Services, and
 * shows the Compose launcher navigation only when they are available. If they are missing but the
 * user can resolve the error, an error dialog is shown, and cancelling it finishes the activity.
 * The resolution result comes back through onActivityResult, which restarts the activity with the
 * same intent so the check runs again. An unresolvable error shows nothing.
 */
package com.alsavia.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material.ExperimentalMaterialApi
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.quanelor.interactor.localization.locale.GetCurrentLocaleInteractor
import com.quanelor.mobile.presentation.ui.launcher.LauncherNavigationDestination
import com.quanelor.mobile.presentation.ui.theme.ApplicationTheme
import org.koin.java.KoinJavaComponent

class LauncherActivity : AppCompatActivity() {
    @OptIn(ExperimentalMaterialApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupLocale()

        // Validate availability of Google Play Services
        val googleAPI = GoogleApiAvailability.getInstance()
        val result = googleAPI.isGooglePlayServicesAvailable(this)
        if(result != ConnectionResult.SUCCESS) {
            if(googleAPI.isUserResolvableError(result)) {
                // getErrorDialog may return null, hence the safe call. The lambda is the cancel
                // listener, so dismissing the dialog closes the activity.
                googleAPI.getErrorDialog(
                    this,
                    result,
                    REQUEST_CODE_GOOGLE_PLAY_SERVICE
                ) { finish() }?.show()
            }
        } else {
            setContent {
                ApplicationTheme {
                    LauncherNavigationDestination()
                }
            }
        }
    }

    private fun setupLocale() {
        // Apply language preferences
        val getCurrentLocaleInteractor: GetCurrentLocaleInteractor by KoinJavaComponent.inject(GetCurrentLocaleInteractor::class.java)
        val currentLocale = getCurrentLocaleInteractor.execute()
        val currentLocaleList = LocaleListCompat.forLanguageTags(currentLocale.code)
        // Comparing first avoids reapplying an unchanged locale list.
        if (currentLocaleList != AppCompatDelegate.getApplicationLocales())
            AppCompatDelegate.setApplicationLocales(currentLocaleList)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Restart activity if the result code is received for Google play services.
        if (resultCode == Activity.RESULT_OK && (requestCode == OLD_APPLICATION_RESULT_REQUEST_CODE || requestCode == REQUEST_CODE_GOOGLE_PLAY_SERVICE)) {
            restartActivity()
        }
    }

    private fun restartActivity() {
        // Reusing the current intent gives the restarted activity the same extras.
        val intent = intent
        finish()
        startActivity(intent)
    }

    companion object {
        private const val OLD_APPLICATION_RESULT_REQUEST_CODE = 123
        private const val REQUEST_CODE_GOOGLE_PLAY_SERVICE = 2
    }
}
