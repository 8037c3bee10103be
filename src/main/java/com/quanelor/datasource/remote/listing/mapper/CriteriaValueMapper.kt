/*
 * Gets a value mapper for the criteria from the factory, then applies it to that same criteria.
 */
package com.quanelor.datasource.remote.listing.mapper

import com.quanelor.data.search.Criteria

class CriteriaValueMapper(
    private val factory: CriteriaValueMapperFactory
) {

    fun getValue(criteria: Criteria): Any =
        factory.getValueMapper(criteria).getValue(criteria)
}
