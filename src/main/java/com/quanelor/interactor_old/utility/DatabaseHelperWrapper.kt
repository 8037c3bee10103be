/*
 * Write operations that store search criteria, listing category labels (an ordered key-to-label
 * map), listing types, and cities with their areas.
 */
package com.quanelor.interactor_old.utility

import com.quanelor.data.ListingType
import com.quanelor.data_old.city.City
import com.quanelor.data_old.search.criterion.SearchCriterion

import java.util.LinkedHashMap

interface DatabaseHelperWrapper {
    fun createSearchCriteria(searchCriteria: List<SearchCriterion>)
    fun createListingCategoryLabels(categories: LinkedHashMap<String, String>)
    fun createListingTypes(listingTypes: List<ListingType>)
    fun createCitiesAndAreas(cities: List<City>)
}
