/*
 * Passes local database writes and reads through to the DatabaseHelper singleton, looked up again
 * on every call. Most methods forward their argument unchanged. createCitiesAndAreas stores the
 * whole city list first and only then each city's areas keyed by that city, so areas are always
 * written after their cities.
 */
package com.alsavia.network.wrapper

import com.quanelor.data.listing.listingcategory.ListingType
import com.quanelor.data_old.city.City
import com.quanelor.data_old.search.criterion.SearchCriterion
import com.quanelor.utility.DatabaseHelperWrapper
import com.alsavia.database.DatabaseHelper

class DatabaseHelperWrapperImpl : DatabaseHelperWrapper {
    override fun createCitiesAndAreas(cities: List<City>) {
        DatabaseHelper.getInstance().createCities(cities)
        for (city in cities) {
            // Cities with no areas are skipped, so createAreas is never called with an empty list.
            if (city.areas.isNotEmpty()) {
                DatabaseHelper.getInstance().createAreas(city.key, city.areas)
            }
        }
    }

    override fun createListingCategoryLabels(categories: LinkedHashMap<String, String>) {
        DatabaseHelper.getInstance().createListingCategoryLabels(categories)
    }

    override fun createListingTypes(listingTypes: List<ListingType>) {
        DatabaseHelper.getInstance().createListingTypes(listingTypes)
    }

    override fun createSearchCriteria(searchCriteria: List<SearchCriterion>) {
        DatabaseHelper.getInstance().createSearchCriteria(searchCriteria)
    }

    override fun deleteAllFavorites() {
        DatabaseHelper.getInstance().deleteAllFavorites()
    }

    override fun deleteAllSavedSearches() {
        DatabaseHelper.getInstance().deleteAllSavedSearches()
    }

    /**
     * Read as a property because the helper exposes it through a getter.
     */
    override fun getAllFavoritesListingsIdsForVersionChange(): List<String> =
        DatabaseHelper.getInstance().allFavoritesListingsIdsForVersionChange

    override fun updateFavoritesListingsIdsAfterVersionChange(listingIdChanges: HashMap<String, String>) {
        DatabaseHelper.getInstance().updateFavoritesListingsIdsAfterVersionChange(listingIdChanges)
    }
}
