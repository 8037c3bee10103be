package com.quanelor.datasource.local.application.config

import com.quanelor.data.application.config.BuildConfig

/**
 * Delegates to BuildConfigFactory on every call, so each read queries PackageManager again and
 * nothing is cached.
 */
class BuildConfigLocalDataSourceImpl(
    private val buildConfigFactory: BuildConfigFactory
) : BuildConfigLocalDataSource {
    override fun getBuildConfig(): BuildConfig {
        return buildConfigFactory.create()
    }
}
