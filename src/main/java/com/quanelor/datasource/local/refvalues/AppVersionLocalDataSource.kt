/*
 * Declares a local holder of one AppVersion, with a setter and a non-null getter.
 */
package com.quanelor.datasource.local.refvalues

import com.quanelor.data.version.AppVersion

interface AppVersionLocalDataSource {
    fun setAppVersion(appVersion: AppVersion)

    fun getAppVersion(): AppVersion
}
