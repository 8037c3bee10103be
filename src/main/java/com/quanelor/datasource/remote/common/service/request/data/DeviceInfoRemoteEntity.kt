/*
 * Serializable device description for requests; every field defaults to an empty string, and
 * timeStamp is written under key n.
 */
package com.quanelor.datasource.remote.common.service.request.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeviceInfoRemoteEntity(
    val model: String = "",
    val udid: String = "",
    val name: String = "",
    @SerialName("n")
    var timeStamp: String = "",
)
