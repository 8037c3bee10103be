/*
 * Models one XML result element describing a parcel, reading each scalar from its own child
 * element; every field falls back to an empty string, false or a default address when absent.
 */
package com.quanelor.datasource.remote.searchresult.map.realist.impl.parcelinfo.mapper

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement

@Serializable
@SerialName("result")
class ParcelInfoXmlEntity {
    @XmlElement(true)
    val id: String = ""

    @XmlElement(true)
    val sequence: String = ""

    @XmlElement(true)
    val state: String = ""

    @XmlElement(true)
    val fakeId: Boolean = false

    @XmlElement(true)
    val county: String = ""

    @XmlElement(true)
    val formattedApn: String = ""

    val address: ParcelInfoEntityAddress = ParcelInfoEntityAddress()
}
