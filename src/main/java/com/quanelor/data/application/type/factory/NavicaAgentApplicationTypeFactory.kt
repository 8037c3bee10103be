package com.quanelor.data.application.type.factory

import com.quanelor.data.application.config.ApplicationConfig
import com.quanelor.data.application.type.ApplicationType
import com.quanelor.data.common.localization.Country
import com.quanelor.data.common.localization.Language

/**
 * Agent application type of another app of the code base; not reached from the MLS Touch
 * Application. Its service hosts come from [ServiceHostSettings].
 */
class NavicaAgentApplicationTypeFactory {

    fun create(): ApplicationType.Agent = ApplicationType.Agent(
        agentConfig = ApplicationConfig.AgentConfig(
            defaultSupportedLanguages = listOf(Language(key = "en", label = "English")),
            country = Country.USA,
            appId = APP_ID,
            tokenKey = APP_ID,
            serviceConfigs = ServiceHostSettings.serviceConfigs()
        )
    )

    companion object {
        const val APP_ID = "NAVICA_AGENT"
    }
}
