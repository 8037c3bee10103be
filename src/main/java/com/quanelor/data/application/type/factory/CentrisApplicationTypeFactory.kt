package com.quanelor.data.application.type.factory

import android.content.Context
import com.quanelor.data.application.config.ApplicationConfig
import com.quanelor.data.application.type.ApplicationType
import com.quanelor.data.common.localization.Country
import com.quanelor.data.common.localization.Language

/**
 * Consumer application type of another app of the code base; not reached from the MLS Touch
 * Application. Its service hosts come from [ServiceHostSettings].
 */
class CentrisApplicationTypeFactory(@Suppress("unused") private val context: Context? = null) {

    fun create(): ApplicationType.Consumer = ApplicationType.Consumer(
        consumerConfig = ApplicationConfig.ConsumerConfig.GuestConfig(
            defaultSupportedLanguages = listOf(Language(key = "en", label = "English")),
            country = Country.CANADA,
            appId = APP_ID,
            tokenKey = APP_ID,
            serviceConfigs = ServiceHostSettings.serviceConfigs()
        )
    )

    companion object {
        const val APP_ID = "CENTRIS"
    }
}
