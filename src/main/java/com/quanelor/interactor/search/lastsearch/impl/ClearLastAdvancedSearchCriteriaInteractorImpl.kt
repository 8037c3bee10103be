package com.quanelor.interactor.search.lastsearch.impl

import com.quanelor.datasource.local.search.LastAdvancedSearchCriteriaLocalDataSource
import com.quanelor.interactor.search.lastsearch.ClearLastAdvancedSearchCriteriaInteractor

/**
 * Implementation of [ClearLastAdvancedSearchCriteriaInteractor], so that the Interactor triggers
 * the clear of the last Advanced Search Criteria data.
 */
class ClearLastAdvancedSearchCriteriaInteractorImpl(
  private val lastAdvancedSearchCriteriaLocalDataSource: LastAdvancedSearchCriteriaLocalDataSource
) :
  ClearLastAdvancedSearchCriteriaInteractor {

  /** @see ClearLastAdvancedSearchCriteriaInteractor.execute */
  override fun execute() {
    // Nothing is caught or checked here, so any failure while clearing the advanced criteria
    // reaches the caller unchanged.
    lastAdvancedSearchCriteriaLocalDataSource.clear()
  }

}
