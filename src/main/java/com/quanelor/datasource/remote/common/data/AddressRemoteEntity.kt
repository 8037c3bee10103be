/*
 * Maps a postal address to and from abbreviated serialized keys; every field has a default, so
 * absent keys decode as empty strings or zero.
 */
package com.quanelor.datasource.remote.common.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The editable flag is carried as an Int, not a Boolean, and defaults to 0.
 */
@Serializable
data class AddressRemoteEntity(
    @SerialName("num") val streetNumber: String = "",
    @SerialName("stn") val streetName: String = "",
    @SerialName("unit") val streetUnit: String = "",
    @SerialName("ct") val city: String = "",
    @SerialName("st") val province: String = "",
    @SerialName("co") val country: String = "",
    @SerialName("zp") val postalCode: String = "",
    @SerialName("ed") val isEditable: Int = 0
)
