package com.quanelor.datasource.local.application.config

import com.quanelor.data.application.config.BuildConfig

/**
 * Contract for supplying the app's version and debuggable BuildConfig.
 */
interface BuildConfigLocalDataSource {
    fun getBuildConfig(): BuildConfig
}
