package com.quanelor.data.applicationconfig

import com.quanelor.data.Language
import com.quanelor.data.common.HostType
import com.quanelor.data.application.type.factory.MlsTouchApplicationTypeFactory
import com.quanelor.data.application.type.factory.ServiceHostSettings

/**
 * Legacy application config, one constant per application. Stored by [name] and read back with
 * [valueOf].
 *
 * The hosts and the service path hold no address: they come from [ServiceHostSettings], the same
 * settings the application type factories use.
 */
enum class ApplicationConfig(
    val isFree: Boolean,
    val askAgentCode: Boolean,
    val isAgentCodeMandatory: Boolean,
    val isBoardListNull: Boolean,
    val isCanada: Boolean,
    val isUserCanSeePriceDrop: Boolean,
    val facebookURL: String?,
    private val appId: String
) {
    ALMETRA(
        isFree = false,
        askAgentCode = false,
        isAgentCodeMandatory = false,
        isBoardListNull = false,
        isCanada = false,
        isUserCanSeePriceDrop = true,
        facebookURL = null,
        appId = "com.almetra"
    );

    /**
     * Path of the service, without the trailing slash: the caller appends "/".
     */
    val baseUrl: String
        get() = serviceConfig(HostType.PROD).url.trimEnd('/')

    val prodBaseHostPix: String
        get() = serviceConfig(HostType.PROD).host

    val preProdBaseHostPix: String
        get() = serviceConfig(HostType.PRE_PROD).host

    val defaultSupportedLanguages: List<Language>
        get() = MlsTouchApplicationTypeFactory().create().agentConfig.defaultSupportedLanguages
            .map { Language(it.key, it.label) }

    fun getRateURL(lang: String): String =
        "https://play.google.com/store/apps/details?id=$appId&hl=$lang"

    private fun serviceConfig(hostType: HostType) =
        ServiceHostSettings.serviceConfigs().getServiceForHostType(hostType)
}
