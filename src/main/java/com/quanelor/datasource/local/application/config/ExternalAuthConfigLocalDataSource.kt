package com.quanelor.datasource.local.application.config

import com.quanelor.data.application.config.ExternalAuthConfig

/**
 * Contract to read, with a caller-supplied fallback, and to replace the stored external auth
 * config.
 */
interface ExternalAuthConfigLocalDataSource {
    fun get(default: ExternalAuthConfig = ExternalAuthConfig()): ExternalAuthConfig
    fun update(config: ExternalAuthConfig)
}
