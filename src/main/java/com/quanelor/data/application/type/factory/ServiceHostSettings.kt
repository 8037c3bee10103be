package com.quanelor.data.application.type.factory

import com.quanelor.data.application.config.ServiceConfig
import com.quanelor.data.application.config.ServiceConfigList
import com.quanelor.data.common.HostType

/**
 * Where the application type factories take the main service host from.
 *
 * The code holds no address: the host, path and protocol are read at start from system
 * properties, so a build, a test or a run can point the app at any service (for example a local
 * stand-in). PRE_PROD falls back to the PROD values when its own properties are not set.
 */
object ServiceHostSettings {

    /** Base host of the main service, e.g. "http://127.0.0.1:8080". */
    const val PROPERTY_HOST = "app.service.host"

    /** Path of the service endpoint, appended to the host, e.g. "/service/". */
    const val PROPERTY_URL = "app.service.url"

    /** Protocol version sent to the service as "proto". */
    const val PROPERTY_PROTOCOL = "app.service.protocol"

    /** Same three settings for the PRE_PROD host type. */
    const val PROPERTY_PRE_PROD_HOST = "app.service.preprod.host"
    const val PROPERTY_PRE_PROD_URL = "app.service.preprod.url"

    const val DEFAULT_HOST = "http://127.0.0.1:8080"
    const val DEFAULT_URL = "/service/"
    const val DEFAULT_PROTOCOL = "1"

    private fun read(name: String, default: String): String =
        System.getProperty(name)?.takeIf { it.isNotBlank() } ?: default

    /**
     * Builds the service configs of one application: a PROD and a PRE_PROD entry, as
     * [ServiceConfigList.getServiceForHostType] needs both.
     */
    fun serviceConfigs(): ServiceConfigList {
        val host = read(PROPERTY_HOST, DEFAULT_HOST)
        val url = read(PROPERTY_URL, DEFAULT_URL)
        val protocol = read(PROPERTY_PROTOCOL, DEFAULT_PROTOCOL)
        return ServiceConfigList(
            listOf(
                ServiceConfig(HostType.PROD, host, url, protocol),
                ServiceConfig(
                    HostType.PRE_PROD,
                    read(PROPERTY_PRE_PROD_HOST, host),
                    read(PROPERTY_PRE_PROD_URL, url),
                    protocol
                )
            )
        )
    }
}
