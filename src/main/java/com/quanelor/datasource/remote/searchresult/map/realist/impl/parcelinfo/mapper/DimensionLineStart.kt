/*
 * Holds one latitude and longitude pair decoded by kotlinx serialization with xmlutil from a
 * "linestart" XML element.
 */
package com.quanelor.datasource.remote.searchresult.map.realist.impl.parcelinfo.mapper

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement

@Serializable
@SerialName("linestart")
class DimensionLineStart(
    @XmlElement(value = true)
    val latitude: Double = 0.0,
    @XmlElement(value = true)
    val longitude: Double = 0.0
)
