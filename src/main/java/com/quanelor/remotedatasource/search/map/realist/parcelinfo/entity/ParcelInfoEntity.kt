/*
 * Top-level mapping for an Envelope document, the entry point of the Envelope, Body,
 * LocateGeomResponse, result nesting.
 */
package com.quanelor.remotedatasource.search.map.realist.parcelinfo.entity

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "Envelope", strict = false)
data class ParcelInfoEntity(
    @field:ElementList(entry = "Body", inline = true, required = false)
    @param:ElementList(entry = "Body", inline = true, required = false)
    val parcelInfoBodyList: List<ParcelInfoBody>? = null
)
