package com.quanelor.datasource.local.application.config

import com.quanelor.data.application.config.ApplicationConfig

/**
 * Contract for reading, choosing and clearing the currently active application configuration.
 */
interface CurrentApplicationConfigLocalDataSource {
    fun getCurrentConfig(): ApplicationConfig
    fun setCurrentConfig(config: ApplicationConfig)
    fun clear()
}
