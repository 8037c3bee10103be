/*
 * Contract for turning one search Criteria into a value of any type.
 */
package com.quanelor.datasource.remote.listing.mapper

import com.quanelor.data.search.Criteria

interface BaseCriteriaValueMapper {
    fun getValue(criteria: Criteria): Any
}
