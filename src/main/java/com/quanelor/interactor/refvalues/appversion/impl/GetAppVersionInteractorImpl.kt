/*
 * Returns the app version read from the local app version data source.
 */
package com.quanelor.interactor.refvalues.appversion.impl

import com.quanelor.data.version.AppVersion
import com.quanelor.datasource.local.refvalues.AppVersionLocalDataSource
import com.quanelor.interactor.refvalues.appversion.GetAppVersionInteractor

class GetAppVersionInteractorImpl(
    private val appVersionLocalDataSource: AppVersionLocalDataSource
) : GetAppVersionInteractor {

    /**
     * Nothing is cached here: every call asks the data source again.
     */
    override fun execute(): AppVersion = appVersionLocalDataSource.getAppVersion()
}
