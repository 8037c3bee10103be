package com.quanelor.interactor.application.appinfo

import com.quanelor.data.application.appinfo.AppInfo

/**
 * Interactor to get info about the app.
 */
interface GetAppInfoInteractor {
    /**
     * Not suspending: callers receive the AppInfo directly, without awaiting.
     */
    fun execute(): AppInfo
}
