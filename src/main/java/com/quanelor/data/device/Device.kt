package com.quanelor.data.device

import com.quanelor.data.common.localization.Language
import kotlinx.serialization.Serializable

/**
 * Metadata about the device
 */
@Serializable
public data class Device(
    val name: String = "",

    val type: DeviceType = DeviceType.PHONE,

    val hardware: String = "",

    val operatingSystemVersion: String = "",

    val identifier: String = "",

    val language: Language = Language(),

    val screenWidth: Int = 0,

    val screenHeight: Int = 0
)
