/*
 * Reads the installed package's version name, version code and debuggable flag and assembles them
 * into a BuildConfig. create fetches PackageInfo through a helper that picks the flags-object
 * overload on API 33 and newer, or the older int overload below it. It then parses the version
 * name and widens the version code to Long on every API level.
 */
package com.quanelor.datasource.local.application.config

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import com.quanelor.data.application.config.BuildConfig
import com.quanelor.data.application.version.ApplicationVersion
import com.quanelor.data.application.version.Version

class BuildConfigFactory(private val context: Context) {
    fun create(): BuildConfig {
        val pm = context.packageManager
        val packageName = context.packageName
        val pi = getPackageInfoCompat(pm, packageName)
        // requireNotNull throws IllegalArgumentException when the package declares no versionName,
        // so a missing name fails here rather than inside Version.parse.
        val version = Version.parse(requireNotNull(pi.versionName))
        val versionCode = pi.getVersionCode()
        val applicationVersion = ApplicationVersion(version, versionCode)
        val isDebuggable = context.applicationInfo.isDebuggable()
        return BuildConfig(applicationVersion, isDebuggable)
    }

    /**
     * longVersionCode, present from API 28, also carries the major version bits, while older
     * releases only have the int versionCode, which is widened here.
     */
    private fun PackageInfo.getVersionCode(): Long =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) longVersionCode else @Suppress("DEPRECATION") versionCode.toLong()

    private fun getPackageInfoCompat(
        pm: PackageManager,
        pkg: String,
        flags: Int = 0
    ): PackageInfo {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Flags of 0 request only the basic PackageInfo, which already holds versionName and
            // the version codes.
            pm.getPackageInfo(pkg, PackageManager.PackageInfoFlags.of(flags.toLong()))
        } else {
            @Suppress("DEPRECATION") pm.getPackageInfo(pkg, flags)
        }
    }

    private fun ApplicationInfo.isDebuggable(): Boolean {
        // Masks the flags bitfield, so any nonzero result means the debuggable bit is set.
        return flags.and(FLAG_DEBUGGABLE) != 0
    }
}
