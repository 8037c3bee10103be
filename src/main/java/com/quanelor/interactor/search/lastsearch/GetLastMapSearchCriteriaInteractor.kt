/*
 * Gives the last map-search criteria as a map; callers must handle null.
 */
package com.quanelor.interactor.search.lastsearch

interface GetLastMapSearchCriteriaInteractor {

    fun execute(): Map<String, Any>?
}
