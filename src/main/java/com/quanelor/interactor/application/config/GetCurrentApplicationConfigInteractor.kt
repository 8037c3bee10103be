/*
 * Contract for reading the application configuration that is currently in effect.
 */
package com.quanelor.interactor.application.config

import com.quanelor.data.application.config.ApplicationConfig

interface GetCurrentApplicationConfigInteractor {
    fun execute(): ApplicationConfig
}
