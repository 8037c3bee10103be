/*
 * Deserializes a "lineend" XML element into a latitude and longitude pair.
 */
package com.quanelor.datasource.remote.searchresult.map.realist.impl.parcelinfo.mapper

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement

@Serializable
@SerialName("lineend")
class DimensionLineEnd {
    /**
     * Both coordinates come from child elements rather than attributes, and a missing one keeps
     * its 0.0 default.
     */
    @XmlElement(true)
    val latitude: Double = 0.0

    @XmlElement(true)
    val longitude: Double = 0.0
}
