/*
 * Maps one LocateGeomResponse element to its repeated result children and an optional geometry
 * child.
 */
package com.quanelor.remotedatasource.search.map.realist.parcelinfo.entity

import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "LocateGeomResponse", strict = false)
data class ParcelInfoLocateGeom(
    @field:ElementList(entry = "result", inline = true, required = false)
    @param:ElementList(entry = "result", inline = true, required = false)
    val parcelInfoResultList: List<ParcelInfoResult>? = null,
    
    @field:Element(name = "geometry", required = false)
    @param:Element(name = "geometry", required = false)
    val geometry: String? = null
)
