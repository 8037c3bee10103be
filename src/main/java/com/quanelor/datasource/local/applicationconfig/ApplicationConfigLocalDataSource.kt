/*
 * Local store contract for the current ApplicationConfig and for the list of supported configs.
 */
package com.quanelor.datasource.local.applicationconfig

import com.quanelor.data.applicationconfig.ApplicationConfig

interface ApplicationConfigLocalDataSource {
    /**
     * The nullable return lets callers handle the case where no current config is set.
     */
    fun getCurrentConfig(): ApplicationConfig?

    fun setCurrentConfig(config: ApplicationConfig)

    fun clearCurrentConfig()

    fun setSupportedConfigs(list: List<ApplicationConfig>)

    fun getSupportedConfig(): List<ApplicationConfig>
}
