/*
 * Contract that returns the current ApplicationConfig from a single execute call.
 */
package com.quanelor.interactor.applicationconfig

import com.quanelor.data.applicationconfig.ApplicationConfig

interface GetCurrentApplicationConfigInteractor {
    fun execute(): ApplicationConfig
}
