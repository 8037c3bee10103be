/*
 * Serializable Body element holding one lot-dimensions response, which defaults to an empty
 * GetLotDimensionsResponse.
 */
package com.quanelor.datasource.remote.searchresult.map.realist.impl.parcelinfo.mapper

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("Body")
class ParcelLotInformationXmlBody {
    val parcelLotInformation: GetLotDimensionsResponse = GetLotDimensionsResponse()
}
