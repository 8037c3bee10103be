package com.quanelor.interactor.application.config.impl

import com.quanelor.data.application.config.ApplicationConfig
import com.quanelor.data.branding.BrandingColors
import com.quanelor.datasource.local.application.config.CurrentApplicationConfigLocalDataSource
import com.quanelor.datasource.local.branding.BrandingConfigLocalDataSource
import com.quanelor.datasource.local.branding.DefaultBrandingColorsLocalDataSource
import com.quanelor.interactor.application.config.GetApplicationColorsInteractor

class GetApplicationColorsInteractorImpl(
    private val applicationConfigLocalDataSource: CurrentApplicationConfigLocalDataSource,
    private val brandingConfigLocalDataSource: BrandingConfigLocalDataSource,
    private val defaultBrandingColorsLocalDataSource: DefaultBrandingColorsLocalDataSource
) : GetApplicationColorsInteractor {

    /**
     * Returns [BrandingColors] instance according to current application mode:
     * - for [ApplicationConfig.AgentConfig]:
     *      - returns the default colors of the current config
     * - otherwise:
     *      - returns the stored branding config colors
     *      - returns the stored default branding colors if they are not empty
     *      - returns the default colors of the current config
     */
    override fun execute(): BrandingColors {
        // Read once so the type check and the fallback chain use the same config snapshot.
        val applicationConfig = applicationConfigLocalDataSource.getCurrentConfig()
        // Agent mode skips stored branding entirely. Every other mode prefers stored branding,
        // then stored defaults, then the config's own defaults.
        return when (applicationConfig) {
            is ApplicationConfig.AgentConfig -> applicationConfig.defaultColors
            else -> brandingConfigLocalDataSource.get()?.colors ?: getDefaultBrandingColor(applicationConfig)
        }
    }

    private fun getDefaultBrandingColor(applicationConfig: ApplicationConfig): BrandingColors {
        val brandingColors = defaultBrandingColorsLocalDataSource.get()
        // An empty stored default set counts as missing, so the config's own defaults are used
        // rather than no colors.
        return brandingColors.takeUnless { it.isEmpty() } ?: applicationConfig.defaultColors
    }
}
