/*
 * Contract taking a Version to record as last launched, returning nothing.
 */
package com.quanelor.interactor.application.version

import com.quanelor.data.application.version.Version

interface UpdateLastLaunchedApplicationVersionInteractor {

    fun execute(version: Version)
}
