/*
 * Contract for reading a legacy application configuration and then removing its stored record.
 */
package com.quanelor.datasource.local.migration.applicationConfig

import com.quanelor.data.application.config.ApplicationConfig

interface ApplicationConfigLegacyLocalDataSource {
    fun getApplicationConfig(): ApplicationConfig?
    fun clear()
}
