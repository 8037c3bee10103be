package com.quanelor.datasource.local.search

interface LastAdvancedSearchCriteriaLocalDataSource {

    fun clear()

    /**
     * Not nullable, unlike the map search store, so a map must come back even when nothing was
     * saved.
     */
    fun get(): Map<String, Any>

    /**
     * Updates last search criteria
     *
     * @param searchCriteria search criteria
     */
    fun update(searchCriteria: Map<String, Any>)
}
