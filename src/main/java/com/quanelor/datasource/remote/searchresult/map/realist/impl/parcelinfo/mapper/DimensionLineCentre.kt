/*
 * Deserializes a "linectr" XML element into a latitude and longitude pair.
 */
package com.quanelor.datasource.remote.searchresult.map.realist.impl.parcelinfo.mapper

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement

@Serializable
@SerialName("linectr")
class DimensionLineCentre {
    /**
     * XmlElement(true) reads each coordinate from a child element, not an attribute; a missing one
     * stays 0.0.
     */
    @XmlElement(true)
    val latitude: Double = 0.0

    @XmlElement(true)
    val longitude: Double = 0.0
}
