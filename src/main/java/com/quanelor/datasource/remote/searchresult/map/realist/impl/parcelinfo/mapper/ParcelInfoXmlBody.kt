/*
 * Deserialized XML Body element holding a list of locate-geometry responses, empty by default.
 */
package com.quanelor.datasource.remote.searchresult.map.realist.impl.parcelinfo.mapper

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("Body")
class ParcelInfoXmlBody {
    val parcelInfos: List<LocateGeomResponse> = emptyList()
}
