/*
 * Converts a status-group-type criterion into status key strings: the interactor expands the
 * criterion's group types into status groups, and toStatusKeys turns those groups into keys.
 */
package com.quanelor.datasource.remote.listing.mapper.valuemapper

import com.quanelor.data.listing.listingstatus.toStatusKeys
import com.quanelor.data.search.Criteria
import com.quanelor.data.search.ListingStatusGroupTypeCriteria
import com.quanelor.datasource.remote.listing.mapper.BaseCriteriaValueMapper
import com.quanelor.interactor.listing.listingstatus.GetListingStatusGroupsFromTypesInteractor

class ListingStatusGroupTypeCriteriaValueMapper(
    private val getListingStatusGroupsFromTypesInteractor: GetListingStatusGroupsFromTypesInteractor
) : BaseCriteriaValueMapper {
    /**
     * Returns a list rather than a single string, so one criterion can yield several values.
     */
    override fun getValue(criteria: Criteria): List<String> {
        // Any other Criteria subtype makes this cast throw ClassCastException.
        val listingStatusGroupTypeCriteria = criteria as ListingStatusGroupTypeCriteria
        return listingStatusGroupTypeCriteria.statusGroupTypes
            .let { getListingStatusGroupsFromTypesInteractor.execute(it) }
            .toStatusKeys()
    }
}
