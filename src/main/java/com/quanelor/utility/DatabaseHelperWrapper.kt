/*
 * Contract for writing reference data, and for clearing favorites and saved searches or changing
 * their listing ids.
 */
package com.quanelor.utility

import com.quanelor.data.listing.listingcategory.ListingType
import com.quanelor.data_old.city.City
import com.quanelor.data_old.search.criterion.SearchCriterion

import java.util.LinkedHashMap

interface DatabaseHelperWrapper {
    fun createSearchCriteria(searchCriteria: List<SearchCriterion>)
    /**
     * LinkedHashMap keeps the caller's label order.
     */
    fun createListingCategoryLabels(categories: LinkedHashMap<String, String>)
    fun createListingTypes(listingTypes: List<ListingType>)
    fun createCitiesAndAreas(cities: List<City>)

    fun deleteAllFavorites()
    fun deleteAllSavedSearches()
    fun getAllFavoritesListingsIdsForVersionChange(): List<String>
    fun updateFavoritesListingsIdsAfterVersionChange(listingIdChanges: HashMap<String, String>)
}
