/*
 * XML model of a lot dimension: start, end and centre points plus a length read from the text of a
 * "linelength" element, each taking a default when absent.
 */
package com.quanelor.datasource.remote.searchresult.map.realist.impl.parcelinfo.mapper

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement

@Serializable
@SerialName("dimensions")
class LotDimensions (
    val lineStart: DimensionLineStart = DimensionLineStart(),
    val lineEnd:DimensionLineEnd= DimensionLineEnd(),
    val lineCentre: DimensionLineCentre= DimensionLineCentre(),
    @SerialName("linelength")
    @XmlElement(value = true)
    val length: Double = 0.0,
)
