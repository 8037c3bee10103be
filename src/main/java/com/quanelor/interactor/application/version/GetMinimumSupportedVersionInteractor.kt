/*
 * Contract returning the minimum supported Version, taking no arguments at all.
 */
package com.quanelor.interactor.application.version

import com.quanelor.data.application.version.Version

interface GetMinimumSupportedVersionInteractor {

    fun execute(): Version
}
