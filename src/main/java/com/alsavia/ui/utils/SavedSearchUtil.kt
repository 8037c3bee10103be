package com.alsavia.ui.utils

/**
 * Tells saved searches of the old format apart.
 */
object SavedSearchUtil {

    /**
     * A saved search of the old format keeps its location as cities, areas, street or zip code
     * instead of the auto-complete emplacements.
     */
    @JvmStatic
    fun isOldSavedSearch(criteria: Map<String, Any?>?): Boolean =
        SearchCriteriaUtil.containsLocationCriteria(criteria) &&
                !SearchCriteriaUtil.containsEmplacemntCriteria(criteria)
}
