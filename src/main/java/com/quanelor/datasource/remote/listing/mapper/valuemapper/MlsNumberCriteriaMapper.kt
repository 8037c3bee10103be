/*
 * Maps an MLS number criterion to the plain string held in its mlsNumber value, unchanged.
 */
package com.quanelor.datasource.remote.listing.mapper.valuemapper

import com.quanelor.data.search.Criteria
import com.quanelor.data.search.MlsNumberCriteria
import com.quanelor.datasource.remote.listing.mapper.BaseCriteriaValueMapper

class MlsNumberCriteriaMapper: BaseCriteriaValueMapper {
    override fun getValue(criteria: Criteria): String {
        // Throws ClassCastException for any other Criteria subtype.
        val mlsNumberCriteria = criteria as MlsNumberCriteria
        return mlsNumberCriteria.mlsNumber.value
    }

}
