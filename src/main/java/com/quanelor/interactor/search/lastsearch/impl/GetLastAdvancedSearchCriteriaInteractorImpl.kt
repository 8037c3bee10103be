package com.quanelor.interactor.search.lastsearch.impl

import com.quanelor.datasource.local.search.LastAdvancedSearchCriteriaLocalDataSource
import com.quanelor.interactor.search.lastsearch.GetLastAdvancedSearchCriteriaInteractor

/**
 * Implementation of [GetLastAdvancedSearchCriteriaInteractor], so that the Interactor interacts with
 * the Local Data Source, and triggers the Local Data Source to get the last advanced search criteria
 * data.
 */
class GetLastAdvancedSearchCriteriaInteractorImpl(
  private val lastAdvancedSearchCriteriaLocalDataSource: LastAdvancedSearchCriteriaLocalDataSource
) :
  GetLastAdvancedSearchCriteriaInteractor {

  /** @see GetLastAdvancedSearchCriteriaInteractor.execute */
  override fun execute(): Map<String, Any>? {
    // The result is passed through as is; a null from the data source is not replaced with an
    // empty map.
    return lastAdvancedSearchCriteriaLocalDataSource.get()
  }

}
