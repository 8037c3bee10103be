package com.quanelor.interactor.search.lastsearch.impl

import com.quanelor.datasource.local.search.LastMapSearchCriteriaLocalDataSource
import com.quanelor.interactor.search.lastsearch.UpdateLastMapSearchCriteriaInteractor

/**
 * Implementation of [UpdateLastMapSearchCriteriaInteractor], so that the Interactor interacts
 * with the Local Data Source, and triggering the Local Data Source to modify the Last Map Search
 * Criteria data.
 */
class UpdateLastMapSearchCriteriaInteractorImpl(
  private val lastMapSearchCriteriaLocalDataSource: LastMapSearchCriteriaLocalDataSource
) :
  UpdateLastMapSearchCriteriaInteractor {

  /** @see UpdateLastMapSearchCriteriaInteractor.execute */
  override fun execute(searchCriteria: Map<String, Any>) {
    // The map goes to the data source without validation, and the result is Unit, so callers get
    // nothing back.
    return lastMapSearchCriteriaLocalDataSource.update(searchCriteria)
  }

}
