package com.alsavia.ui.common.extensionfunctions

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.view.WindowManager

/**
 * Méthode d'extention pour definir la version de lapplication courante.
 * @param includeBuildNumber indique si le numero de build de l'application actuelle doit etre utilisé.
 * @return String representant la version de lapplication.
 */
fun Context.getAppVersion(includeBuildNumber: Boolean): String {
    // If the package is not found, the placeholder "X.X" is returned instead of throwing.
    return try {
        val pInfo = packageManager.getPackageInfo(packageName, 0)
        var version: String = pInfo.versionName
        if (includeBuildNumber) {
            // For example, "1.2.3" with build 45 becomes "1.2.3 (45)".
            version += " (" + getVersionCode(pInfo) + ")"
        }
        version
    } catch (e: PackageManager.NameNotFoundException) {
        "X.X"
    }
}

/**
 * Returns Any because the code is a Long from API 28 (P) onward and an Int before it.
 */
private fun getVersionCode(infos: PackageInfo): Any {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        infos.longVersionCode
    } else {
        infos.versionCode
    }
}

/**
 * Width in pixels of the white outline of the map markers: 2dp.
 */
fun Context.mapMarkerBorderSize(): Int = (MAP_MARKER_BORDER_SIZE_DP * resources.displayMetrics.density).toInt()

private const val MAP_MARKER_BORDER_SIZE_DP = 2f

/**
 * The window manager of the context, null when it has none.
 */
val Context.windowManager: WindowManager?
    get() = getSystemService(Context.WINDOW_SERVICE) as? WindowManager

/**
 * Same as [windowManager], as a function.
 */
@JvmName("windowManagerOf")
fun getWindowManager(context: Context): WindowManager? = context.windowManager
