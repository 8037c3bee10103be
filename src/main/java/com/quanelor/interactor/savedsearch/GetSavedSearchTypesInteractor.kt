/*
 * Returns the list of saved search type labels, without suspending.
 */
package com.quanelor.interactor.savedsearch

import com.quanelor.data.savedsearch.SavedSearchTypeLabel

interface GetSavedSearchTypesInteractor {
    fun execute() : List<SavedSearchTypeLabel>
}
