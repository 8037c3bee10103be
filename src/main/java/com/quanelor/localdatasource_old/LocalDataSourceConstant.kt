/*
 * Names of SharedPreferences files and keys shared by the local data sources.
 */
package com.quanelor.localdatasource_old

object LocalDataSourceConstant {
    /**
     * The agent data sources here open this preferences file.
     */
    const val APP_STORE_NAME = "appStateZ"
    const val APP_STORE_NAME_APP_LABEL = "appStateZAppLabel"
    const val FACEBOOK_PERMISSIONS_STORE_NAME = "facebookPermissions"
    const val DEFAULT_LISTING_SORT_FILTERS = "defaultListingsSortFilters"
    const val LISTING_SORT_FILTERS = "listingSortFilters"
    const val LISTING_SORT_FILTER_DIRECTIONS = "listingSortFilterDirections"
    const val LEAD_STATUSES = "lead_statuses"
    const val GENDERS = "genders"
    const val SALE_TYPE_CRITERIA = "sale_type_criteria"
    const val LAST_MAP_SEARCH_CRITERIA_STORE_NAME = "LAST_SEARCH_CRITERIA_MAP"
    const val LAST_ADVANCED_SEARCH_CRITERIA_STORE_NAME = "LAST_SEARCH_CRITERIA_NORMAL"
    const val CATEGORIES_STORE_NAME = "categoriesStoreName"
    /**
     * A separate preferences file from APP_STORE_NAME, since the names differ.
     */
    const val SETTINGS_HELPER_APP_STORE_NAME = "appState"
    const val FACEBOOK_SETTINGS = "facebook_settings"
    const val SUGGESTION_EMPLACEMENT_GROUPS_KEY = "suggestionEmplacementGroups"
}
