package com.quanelor.interactor.search.lastsearch.impl

import com.quanelor.datasource.local.search.LastAdvancedSearchCriteriaLocalDataSource
import com.quanelor.interactor.search.lastsearch.UpdateLastAdvancedSearchCriteriaInteractor

/**
 * Implementation of [UpdateLastAdvancedSearchCriteriaInteractor], so that the Interactor interacts
 * with the Local Data Source, and triggering the Local Data Source to modify the Last Advanced
 * Search Criteria data.
 */
class UpdateLastAdvancedSearchCriteriaInteractorImpl(
  private val lastAdvancedSearchCriteriaLocalDataSource: LastAdvancedSearchCriteriaLocalDataSource
) :
  UpdateLastAdvancedSearchCriteriaInteractor {

  /** @see UpdateLastAdvancedSearchCriteriaInteractor.execute */
  override fun execute(searchCriteria: Map<String, Any>) {
    // The whole map is handed over untouched; an empty map is forwarded too, and no keys are
    // checked or merged in this class.
    lastAdvancedSearchCriteriaLocalDataSource.update(searchCriteria)
  }

}
