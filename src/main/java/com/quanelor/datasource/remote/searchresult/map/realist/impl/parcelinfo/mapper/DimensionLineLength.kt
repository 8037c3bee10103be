/*
 * Deserializes a "linelength" XML element that holds a single length value.
 */
package com.quanelor.datasource.remote.searchresult.map.realist.impl.parcelinfo.mapper

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement

@Serializable
@SerialName("linelength")
class DimensionLineLength {
    /**
     * Read from a child element, not an attribute; stays 0.0 when absent.
     */
    @XmlElement(true)
    val length: Double = 0.0
}
