/*
 * Describes an address received from the remote source, mapping its short serialized keys onto
 * readable Kotlin properties through SerialName.
 */
package com.quanelor.datasource.remote.listing.response

import com.quanelor.datasource.remote.serializer.BooleanRemoteEntitySerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so an absent key decodes to an empty string or false; the editable
 * flag is decoded by a custom serializer instead of the built-in Boolean one.
 */
@Serializable
class AddressRemoteEntity(
  @SerialName("num") val number: String = "",
  @SerialName("stn") val streetName: String = "",
  @SerialName("unit") val streetUnit: String = "",
  @SerialName("ct") val city: String = "",
  @SerialName("sub") val area: String = "",
  @SerialName("st") val province: String = "",
  @SerialName("co") val country: String = "",
  @SerialName("zp") val postalCode: String = "",
  @SerialName("ed") @Serializable(with = BooleanRemoteEntitySerializer::class) val isEditable: Boolean = false,
)
