/*
 * Contract taking the current and minimum supported Versions together in one call, returning
 * nothing.
 */
package com.quanelor.interactor.application.version

import com.quanelor.data.application.version.Version

interface SetApplicationVersionBoundariesInteractor {

    fun execute(currentSupportedVersion: Version, minSupportedVersion: Version)
}
