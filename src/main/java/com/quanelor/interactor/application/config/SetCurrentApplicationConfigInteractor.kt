/*
 * Contract for switching the current configuration, suspending and reporting success or failure
 * through Response.
 */
package com.quanelor.interactor.application.config

import com.quanelor.data.application.config.ApplicationConfig
import com.quanelor.data.common.Response

interface SetCurrentApplicationConfigInteractor {
    suspend fun execute(newConfig: ApplicationConfig): Response<Unit>
}
