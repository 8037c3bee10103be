/*
 * Reports whether advanced search should reopen with the last search criteria.
 */
package com.quanelor.interactor_old.search.lastsearch.config

interface GetRememberLastAdvancedSearchInteractor {
    fun execute(): Boolean
}
