package com.quanelor.datasource.local.search

interface LastAdvancedSearchCriteriaLocalDataSource {

    fun clear()

    /**
     * Nullable, like the map search store: null when nothing was saved.
     */
    fun get(): Map<String, Any>?

    /**
     * Updates last search criteria
     *
     * @param searchCriteria search criteria
     */
    fun update(searchCriteria: Map<String, Any>)
}
