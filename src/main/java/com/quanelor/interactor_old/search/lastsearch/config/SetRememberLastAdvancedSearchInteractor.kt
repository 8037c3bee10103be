/*
 * Stores whether advanced search should reuse the last search criteria.
 */
package com.quanelor.interactor_old.search.lastsearch.config

interface SetRememberLastAdvancedSearchInteractor {
    fun execute(useLastAdvancedSearch: Boolean)
}
