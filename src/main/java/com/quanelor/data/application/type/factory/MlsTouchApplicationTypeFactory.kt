/*
 * Builds this app's agent application type with English as the only default language, USA as the
 * country, and APP_ID as both app id and token key. It also sets the theme's branding colours and
 * the OAuth redirect URI. Each create() call makes a fresh config and reads the host properties
 * again.
 */
package com.quanelor.data.application.type.factory

import com.quanelor.data.application.config.ApplicationConfig
import com.quanelor.data.application.type.ApplicationType
import com.quanelor.data.branding.BrandingColors
import com.quanelor.data.common.Color
import com.quanelor.data.common.localization.Country
import com.quanelor.data.common.localization.Language

/**
 * Agent application of the MLS Touch app. Its service hosts come from [ServiceHostSettings].
 */
class MlsTouchApplicationTypeFactory {

    /**
     * The legacy ApplicationConfig enum calls create() for its default languages, so editing the
     * language list here changes both.
     */
    fun create(): ApplicationType.Agent = ApplicationType.Agent(
        agentConfig = ApplicationConfig.AgentConfig(
            defaultSupportedLanguages = listOf(Language(key = "en", label = "English")),
            country = Country.USA,
            appId = APP_ID,
            tokenKey = APP_ID,
            serviceConfigs = ServiceHostSettings.serviceConfigs(),
            // the app theme's colours (primary_color, secondary_color, primary_color_variant)
            defaultColors = BrandingColors(primary = Color("#1976D2"), accent = Color("#00796B"), variant = Color("#1255A3")),
            oauthIntent = OAUTH_INTENT
        )
    )

    companion object {
        const val APP_ID = "ALMETRA"
        private const val OAUTH_INTENT = "mlstouchoauth://authorize"
    }
}
