/*
 * Holds each app's settings as a sealed, serializable hierarchy: a consumer side split into
 * branded and guest variants, and a separate agent variant. Each concrete class overrides the same
 * eight shared properties and adds its own fields. Every constructor parameter has a default, so
 * kotlinx.serialization can decode input that leaves any of them out. The helper predicates on the
 * base class choose behaviour from the runtime subtype or the country rather than from a stored
 * flag.
 */
package com.quanelor.data.application.config

import com.quanelor.data.branding.BrandingColors
import com.quanelor.data.common.localization.Country
import com.quanelor.data.common.localization.Language
import kotlinx.serialization.Serializable

@Serializable
sealed class ApplicationConfig {
    abstract val defaultSupportedLanguages: List<Language>
    abstract val country: Country
    abstract val appId: String
    abstract val tokenKey: String
    abstract val serviceConfigs: ServiceConfigList
    abstract val defaultColors: BrandingColors
    abstract val supportEmailBcc: String
    abstract val isSoftKeyboardShownInCitySelection: Boolean
    /**
     * True for both BrandingConfig and GuestConfig; AgentConfig extends the base class directly
     * and so gives false.
     */
    fun isConsumer() = this is ConsumerConfig

    /**
     * Every variant defaults country to CANADA, so a config decoded without a country field
     * answers true.
     */
    fun isCanada() = country == Country.CANADA

    /**
     * The as? cast yields null for GuestConfig and AgentConfig, and the elvis maps that to false;
     * any Throwable raised while reading also gives false.
     */
    fun isBrandingWithGuestAllowed() = try {
        (this as? ConsumerConfig.BrandingConfig)?.isGuestAllowed ?: false
    } catch (ex: Throwable) {
        false
    }

    /**
     * Uses the same subtype test as isConsumerBranded, so the two always agree.
     */
    fun isLinkedListingsAvailable() = this is ConsumerConfig.BrandingConfig

    fun isConsumerBranded() = this is ConsumerConfig.BrandingConfig


    @Serializable
    sealed class ConsumerConfig : ApplicationConfig() {
        @Serializable
        data class BrandingConfig(
            override val defaultSupportedLanguages: List<Language> = emptyList(),
            override val country: Country = Country.CANADA,
            override val appId: String = "",
            override val tokenKey: String = "",
            override val serviceConfigs: ServiceConfigList = ServiceConfigList(),
            override val defaultColors: BrandingColors = BrandingColors(),
            override val supportEmailBcc: String = "",
            override val isSoftKeyboardShownInCitySelection: Boolean = true,
            val isGuestAllowed: Boolean = false
        ) : ConsumerConfig()

        @Serializable
        data class GuestConfig(
            override val defaultSupportedLanguages: List<Language> = emptyList(),
            override val country: Country = Country.CANADA,
            override val appId: String = "",
            override val tokenKey: String = "",
            override val serviceConfigs: ServiceConfigList = ServiceConfigList(),
            override val defaultColors: BrandingColors = BrandingColors(),
            override val supportEmailBcc: String = "",
            override val isSoftKeyboardShownInCitySelection: Boolean = true,
            val comScoreCustomerC2: String = ""
        ) : ConsumerConfig()
    }

    /**
     * Agent settings sit beside ConsumerConfig, not under it, and add Facebook, portal URL and
     * OAuth intent fields.
     */
    @Serializable
    data class AgentConfig(
        override val defaultSupportedLanguages: List<Language> = emptyList(),
        override val country: Country = Country.CANADA,
        override val appId: String = "",
        override val tokenKey: String = "",
        override val serviceConfigs: ServiceConfigList = ServiceConfigList(),
        override val defaultColors: BrandingColors = BrandingColors(),
        override val supportEmailBcc: String = "",
        override val isSoftKeyboardShownInCitySelection: Boolean = true,
        val facebookConfig: FacebookConfig = FacebookConfig(),
        val mobilePortalUrl: String = "",
        val oauthIntent: String = ""
    ) : ApplicationConfig()
}
