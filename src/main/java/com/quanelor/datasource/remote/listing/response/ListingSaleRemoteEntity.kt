/*
 * Models a listing's sale section for kotlinx.serialization, nesting rented and sold entities
 * beside status strings and two flags.
 */
package com.quanelor.datasource.remote.listing.response

import com.quanelor.datasource.remote.serializer.BooleanRemoteEntitySerializer
import com.quanelor.datasource.remote.serializer.LocalDateRemoteEntitySerializer
import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so absent keys decode to empty strings, false, a null date or
 * default nested entities; the keys pp, fc and sh map to longer property names.
 */
@Serializable
data class ListingSaleRemoteEntity(
    @Serializable(with = LocalDateRemoteEntitySerializer::class)
    val date: LocalDate? = null,
    @SerialName("pp")
    val promiseDate: String = "",
    val rented: RentedRemoteEntity = RentedRemoteEntity(),
    val sold: SoldRemoteEntity = SoldRemoteEntity(),
    val soldType: String = "",
    val type: String = "",
    @SerialName("fc")
    @Serializable(with = BooleanRemoteEntitySerializer::class)
    val foreClosure: Boolean = false,
    @SerialName("sh")
    @Serializable(with = BooleanRemoteEntitySerializer::class)
    val isShortSale: Boolean = false,
)
