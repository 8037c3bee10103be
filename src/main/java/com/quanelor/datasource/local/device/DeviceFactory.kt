/*
 * Builds a Device description of the running handset from Android Build fields, the default
 * Locale, the display metrics and the secure Android ID. Each create() call reads these sources
 * fresh, so nothing is cached, and it uses isTablet and identifier for the type and id fields.
 */
package com.quanelor.datasource.local.device

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import com.quanelor.data.application.config.ApplicationConfig
import com.quanelor.data.common.localization.Language
import com.quanelor.data.device.Device
import com.quanelor.data.device.DeviceType
import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor
import java.util.Locale

class DeviceFactory(
    private val context: Context,
    private val getCurrentApplicationConfigInteractor: GetCurrentApplicationConfigInteractor,
) {

    /**
     * The name joins manufacturer, product and model, so manufacturer A, product B and model C
     * give "A B (C)". Hardware uses model and release, so model C on release 13 gives "C(13)".
     */
    fun create() =
        Device(
            name = "${Build.MANUFACTURER} ${Build.PRODUCT} (${Build.MODEL})",
            type = if (isTablet(context)) DeviceType.TABLET else DeviceType.PHONE,
            hardware = "${Build.MODEL}(${Build.VERSION.RELEASE})",
            operatingSystemVersion = Build.VERSION.RELEASE,
            identifier = identifier(),
            language = Language(
                key = java.util.Locale.getDefault().language,
                label = java.util.Locale.getDefault().displayLanguage
            ),
            screenWidth = context.resources.displayMetrics.widthPixels,
            screenHeight = context.resources.displayMetrics.heightPixels,
        )

    /**
     * Counts as a tablet only when telephony reports no phone radio type, so a tablet that has a
     * cellular radio is reported as a phone.
     */
    private fun isTablet(context: Context): Boolean {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return telephonyManager.phoneType == TelephonyManager.PHONE_TYPE_NONE
    }

    /**
     * Falls back to the fixed DEBUG_IDENTIFIER only when the secure Android ID lookup returns
     * null.
     */
    private fun identifier(): String {
        val isAgentConfig = getCurrentApplicationConfigInteractor.execute() is ApplicationConfig.AgentConfig
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: DEBUG_IDENTIFIER
    }


    companion object {

        private const val DEBUG_IDENTIFIER = "75e11b28-cf66-4f91-8809-561ceeb22197"
    }
}
