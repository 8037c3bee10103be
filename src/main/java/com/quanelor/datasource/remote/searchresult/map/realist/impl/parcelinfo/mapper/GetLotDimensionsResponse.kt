/*
 * Wraps the lot information entity of a decoded response, using a default-constructed entity when
 * the field is absent.
 */
package com.quanelor.datasource.remote.searchresult.map.realist.impl.parcelinfo.mapper

import kotlinx.serialization.Serializable

@Serializable
class GetLotDimensionsResponse(
    val parcelLotInformationXmlEntity: ParcelLotInformationXmlEntity = ParcelLotInformationXmlEntity()
)
