/*
 * Contract that returns the app version object, taking no arguments.
 */
package com.quanelor.interactor.refvalues.appversion

import com.quanelor.data.version.AppVersion

interface GetAppVersionInteractor {
    fun execute(): AppVersion
}
