/*
 * XML model of a "situsAddress" element whose number, street name and unit come from child element
 * text and are empty when missing.
 */
package com.quanelor.datasource.remote.searchresult.map.realist.impl.parcelinfo.mapper

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement

@Serializable
@SerialName("situsAddress")
class ParcelInfoEntityAddress(
    @XmlElement(value = true)
    val number: String = "",

    @XmlElement(value = true)
    val streetName: String = "",

    @XmlElement(value = true)
    val unit: String = ""
)
