/*
 * Describes the running device: a phone or tablet type label, manufacturer, product and model
 * strings, the OS release and the secure Android ID, using a Context taken from Koin.
 */
package com.alsavia.data

import android.content.Context
import android.os.Build
import android.provider.Settings
import com.alsavia.ui.utils.UIUtil
import org.koin.java.KoinJavaComponent

object Device {

    enum class Type {
        PHONE, TABLET
    }

    private val context: Context
        get() = KoinJavaComponent.inject<Context>(Context::class.java).value

    /**
     * Evaluated once when the object is first initialized, so the type stays fixed for the
     * process.
     */
    private val deviceType = if (UIUtil.isTablet(context.resources)) Type.TABLET else Type.PHONE
    val deviceTypeName: String
        get() = if (deviceType == Type.PHONE) "android_phone" else "android_tablet"
    val deviceName: String
        get() = Build.MANUFACTURER + " " + Build.PRODUCT + " (" + Build.MODEL + ")"
    val deviceOSVersion: String
        get() = Build.VERSION.RELEASE
    val deviceHardware: String
        get() = Build.MODEL
    /**
     * Read once at initialization, unlike the getters above, which re-read Build on each access.
     */
    val deviceIdentifier: String = Settings.Secure.getString(
        context.contentResolver, Settings.Secure.ANDROID_ID)

}
