/*
 * Simple XML mapping for a Body element, which collects its LocateGeomResponse children into one
 * list.
 */
package com.quanelor.remotedatasource.search.map.realist.parcelinfo.entity

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * With strict = false, unknown children are skipped.
 */
@Root(name = "Body", strict = false)
data class ParcelInfoBody(
    @field:ElementList(entry = "LocateGeomResponse", inline = true, required = false)
    @param:ElementList(entry = "LocateGeomResponse", inline = true, required = false)
    val parcelInfoLocateGeomList: List<ParcelInfoLocateGeom>? = null
)
