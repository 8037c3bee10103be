/*
 * Local store of the last advanced-search criteria map; get may return null.
 */
package com.quanelor.interactor_old.datasource.local.search.lastsearch

interface LastAdvancedSearchCriteriaLocalDataSource {

    fun get(): Map<String, Any>?

    fun update(searchCriteria: Map<String, Any>)

    fun clear()
}
