package com.quanelor.interactor.search.lastsearch.impl

import com.quanelor.datasource.local.search.LastMapSearchCriteriaLocalDataSource
import com.quanelor.interactor.search.lastsearch.ClearLastMapSearchCriteriaInteractor

/**
 * Implementation of [ClearLastMapSearchCriteriaInteractor], so that the Interactor triggers the
 * clear of the last Map Search Criteria data.
 */
class ClearLastMapSearchCriteriaInteractorImpl(
  private val lastMapSearchCriteriaLocalDataSource: LastMapSearchCriteriaLocalDataSource
) :
  ClearLastMapSearchCriteriaInteractor {

  /** @see ClearLastMapSearchCriteriaInteractor.execute */
  override fun execute() {
    // Nothing is caught here, so any exception thrown while clearing the map criteria goes
    // straight to the caller.
    lastMapSearchCriteriaLocalDataSource.clear()
  }

}
