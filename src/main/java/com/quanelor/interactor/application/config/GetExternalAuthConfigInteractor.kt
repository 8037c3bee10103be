/*
 * Contract for reading the stored external authentication configuration for the application.
 */
package com.quanelor.interactor.application.config

import com.quanelor.data.application.config.ExternalAuthConfig

interface GetExternalAuthConfigInteractor {
    fun execute(): ExternalAuthConfig
}
