package com.quanelor.data.application.appinfo

import kotlinx.serialization.Serializable

@Serializable
data class AppInfo(
    val copyright: String = "",
    val version: String = "",
    val device: String = ""
) {

    /**
     * True only when all three fields are empty, as after default construction.
     */
    val isEmpty: Boolean
        get() = copyright.isEmpty() && version.isEmpty() && device.isEmpty()
}
