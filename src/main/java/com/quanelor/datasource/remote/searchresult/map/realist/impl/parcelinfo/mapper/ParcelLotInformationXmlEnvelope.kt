/*
 * Top-level XML Envelope element that wraps the parcel lot body; when no body is present, a
 * default body instance is used.
 */
package com.quanelor.datasource.remote.searchresult.map.realist.impl.parcelinfo.mapper

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("Envelope")
class ParcelLotInformationXmlEnvelope {
	val body: ParcelLotInformationXmlBody = ParcelLotInformationXmlBody()
}
