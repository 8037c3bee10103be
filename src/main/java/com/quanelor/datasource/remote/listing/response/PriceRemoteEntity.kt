/*
 * Holds a listing's sale, rental and per-square-foot price blocks decoded from a response.
 */
package com.quanelor.datasource.remote.listing.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Any block absent from the JSON decodes as its default instance.
 */
@Serializable
data class PriceRemoteEntity(
    val sale: SaleRemoteEntity = SaleRemoteEntity(),
    val rental: RentalRemoteEntity = RentalRemoteEntity(),
    @SerialName("sf") val squareFeet: SquareFeetPriceRemoteEntity = SquareFeetPriceRemoteEntity()
)
