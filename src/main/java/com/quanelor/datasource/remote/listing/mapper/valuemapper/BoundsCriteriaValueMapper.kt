/*
 * Turns a bounds search criterion into one string: southwest corner, a comma, then northeast
 * corner, each formatted by LatLngValueMapper.
 */
package com.quanelor.datasource.remote.listing.mapper.valuemapper

import com.quanelor.data.search.BoundsCriteria
import com.quanelor.data.search.Criteria
import com.quanelor.datasource.remote.listing.mapper.BaseCriteriaValueMapper

class BoundsCriteriaValueMapper(
    private val latLngMapper: LatLngValueMapper
) : BaseCriteriaValueMapper {
    override fun getValue(criteria: Criteria): String {
        // Any other Criteria subtype makes this cast throw ClassCastException.
        val boundsCriteria = criteria as BoundsCriteria
        return "${latLngMapper.getValue(boundsCriteria.bounds.southwest)},${
            latLngMapper.getValue(boundsCriteria.bounds.northeast)
        }"
    }
}
