/*
 * Serializable root element named Envelope that holds a list of body elements, which is empty by
 * default.
 */
package com.quanelor.datasource.remote.searchresult.map.realist.impl.parcelinfo.mapper

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("Envelope")
class ParcelInfoXmlEnvelope {
    val body: List<ParcelInfoXmlBody> = listOf()
}
