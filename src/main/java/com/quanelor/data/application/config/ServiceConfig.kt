package com.quanelor.data.application.config

import com.quanelor.data.common.HostType
import kotlinx.serialization.Serializable

/**
 * ServiceConfig
 *
 * DTO describing the host settings of a service for one host type
 *
 */
@Serializable
data class ServiceConfig(
    val hostType: HostType = HostType.PROD,
    val host: String = "",
    val url: String = "",
    val protocol: String = "",
)
