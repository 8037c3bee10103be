/*
 * Carries a geometry string and parcel entities decoded from XML.
 */
package com.quanelor.datasource.remote.searchresult.map.realist.impl.parcelinfo.mapper

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement

@Serializable
class LocateGeomResponse(
    @XmlElement(value = true)
    val geometry: String = "",
    val parcelInfoXmlEntities: List<ParcelInfoXmlEntity> = emptyList()
)
