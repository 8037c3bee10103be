/*
 * Maps one result element, the innermost level, to its state, county and formattedApn texts.
 */
package com.quanelor.remotedatasource.search.map.realist.parcelinfo.entity

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * strict = false ignores other children, and every field is optional.
 */
@Root(name = "result", strict = false)
data class ParcelInfoResult(
    @field:Element(name = "state", required = false)
    @param:Element(name = "state", required = false)
    var state: String? = null,
    
    @field:Element(name = "county", required = false)
    @param:Element(name = "county", required = false)
    var county: String? = null,
    
    @field:Element(name = "formattedApn", required = false)
    @param:Element(name = "formattedApn", required = false)
    var formattedApn: String? = null
)
