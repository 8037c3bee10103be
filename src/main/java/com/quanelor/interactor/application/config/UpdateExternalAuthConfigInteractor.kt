/*
 * Contract for replacing the stored external authentication configuration with a new one.
 */
package com.quanelor.interactor.application.config

import com.quanelor.data.application.config.ExternalAuthConfig

interface UpdateExternalAuthConfigInteractor {
    fun execute(config: ExternalAuthConfig)
}
