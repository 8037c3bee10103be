/*
 * Picks a value mapper by the runtime type of a search Criteria. Status-group-type criteria get a
 * mapper backed by the listing status groups interactor, bounds criteria get a bounds mapper built
 * over a LatLng mapper, and MLS number criteria get their own mapper.
 */
package com.quanelor.datasource.remote.listing.mapper

import com.quanelor.data.search.BoundsCriteria
import com.quanelor.data.search.Criteria
import com.quanelor.data.search.ListingStatusGroupTypeCriteria
import com.quanelor.data.search.MlsNumberCriteria
import com.quanelor.datasource.remote.listing.mapper.valuemapper.BoundsCriteriaValueMapper
import com.quanelor.datasource.remote.listing.mapper.valuemapper.LatLngValueMapper
import com.quanelor.datasource.remote.listing.mapper.valuemapper.ListingStatusGroupTypeCriteriaValueMapper
import com.quanelor.datasource.remote.listing.mapper.valuemapper.MlsNumberCriteriaMapper
import com.quanelor.interactor.listing.listingstatus.GetListingStatusGroupsFromTypesInteractor

class CriteriaValueMapperFactory(
    private val getListingStatusGroupsFromTypesInteractor: GetListingStatusGroupsFromTypesInteractor
) {

    /**
     * A new mapper is built on every call. Any other Criteria subtype throws RuntimeException, so
     * a new criteria type needs its own branch here.
     */
    fun getValueMapper(criteria: Criteria): BaseCriteriaValueMapper =
        when (criteria) {
            is ListingStatusGroupTypeCriteria -> ListingStatusGroupTypeCriteriaValueMapper(
                getListingStatusGroupsFromTypesInteractor
            )
            is BoundsCriteria -> BoundsCriteriaValueMapper(LatLngValueMapper())
            is MlsNumberCriteria -> MlsNumberCriteriaMapper()
            else -> throw RuntimeException("Unknown criteria to map")
        }
}
