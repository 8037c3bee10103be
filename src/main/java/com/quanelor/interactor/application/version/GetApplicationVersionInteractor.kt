/*
 * Contract returning the ApplicationVersion from a single argument-free execute call.
 */
package com.quanelor.interactor.application.version

import com.quanelor.data.application.version.ApplicationVersion

interface GetApplicationVersionInteractor {

    fun execute(): ApplicationVersion
}
