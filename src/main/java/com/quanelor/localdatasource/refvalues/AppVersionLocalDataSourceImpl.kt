/*
 * Stores an AppVersion as one preference string that joins the current and minimum versions with a
 * comma, and rebuilds it by splitting that string on read; an unset value reads back as two empty
 * strings.
 */
package com.quanelor.localdatasource.refvalues

import android.content.Context
import android.content.SharedPreferences
import com.quanelor.data.version.AppVersion
import com.quanelor.datasource.local.refvalues.AppVersionLocalDataSource

class AppVersionLocalDataSourceImpl(private val context: Context) : AppVersionLocalDataSource {

    override fun setAppVersion(appVersion: AppVersion) {
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE)
        sharedPreferences.edit().apply {
            // The current version comes first, so "5.2" and "5.0" are saved as "5.2,5.0";
            // getAppVersion relies on this order.
            putString(
                APP_VERSION,
                appVersion.appVersion + VERSION_DELIMETER + appVersion.minAppVersion
            )
            apply()
        }
    }

    override fun getAppVersion(): AppVersion {
        val versionString: String? =
            context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE)
                .getString(APP_VERSION, "")
        versionString?.let {
            // An empty string means nothing was saved, so it falls through to the empty AppVersion
            // below.
            if (versionString.isNotEmpty())
                return AppVersion(
                    it.split(VERSION_DELIMETER)[0],
                    it.split(VERSION_DELIMETER)[1]
                )
        }
        return AppVersion("", "")
    }

    companion object {
        private const val STORE_NAME = "appStateZ"
        private const val APP_VERSION = "appVersion"
        private const val VERSION_DELIMETER = ","
    }
}
