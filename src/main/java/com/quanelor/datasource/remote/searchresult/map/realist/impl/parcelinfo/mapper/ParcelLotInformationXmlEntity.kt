/*
 * Maps an XML element named result into a lot area, a bbox string and a list of lot dimensions.
 */
package com.quanelor.datasource.remote.searchresult.map.realist.impl.parcelinfo.mapper

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement

@Serializable
@SerialName("result")
class ParcelLotInformationXmlEntity {
	@XmlElement(true)
	var sqftArea: Double = 0.0
		/**
		 * Outside code can read this value but not assign it.
		 */
		private set

	@XmlElement(true)
	val bbox: String = ""

	@XmlElement(true)
	val dimensions: List<LotDimensions> = emptyList()
}
