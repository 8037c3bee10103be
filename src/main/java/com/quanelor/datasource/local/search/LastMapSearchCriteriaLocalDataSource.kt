package com.quanelor.datasource.local.search

/**
 * get returns null when nothing is saved, unlike the advanced search store, so callers must handle
 * absence.
 */
interface LastMapSearchCriteriaLocalDataSource {

    /**
     * Returns the last map search criteria or null, if not saved.
     *
     * @return The map search criteria
     */
    fun get(): Map<String, Any>?

    /**
     * Updates last map search criteria
     *
     * @param searchCriteria search criteria
     */
    fun update(searchCriteria: Map<String, Any>)

    /**
     * Clear last map search criteria
     */
    fun clear()
}
