/*
 * Maps a serialized location whose lat and long values stay strings, and any missing key falls
 * back to an empty default.
 */
package com.quanelor.datasource.remote.listing.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LocationRemoteEntity(
    @SerialName("lat") val latitude: String = "",
    @SerialName("long") val longitude: String = "",
    @SerialName("address") val address: AddressRemoteEntity = AddressRemoteEntity(),
)
