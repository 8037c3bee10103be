package com.quanelor.interactor.search.lastsearch.impl

import com.quanelor.datasource.local.search.LastMapSearchCriteriaLocalDataSource
import com.quanelor.interactor.search.lastsearch.GetLastMapSearchCriteriaInteractor

/**
 * Implementation of [GetLastMapSearchCriteriaInteractor], so that the Interactor interacts with
 * the Local Data Source, and triggers the Local Data Source to read the last map search criteria
 * data.
 */
class GetLastMapSearchCriteriaInteractorImpl(
  private val lastMapSearchCriteriaLocalDataSource: LastMapSearchCriteriaLocalDataSource
) :
  GetLastMapSearchCriteriaInteractor {

  /** @see GetLastMapSearchCriteriaInteractor.execute */
  override fun execute(): Map<String, Any>? {
    // Returned unchanged: a null from the data source reaches the caller, and no filtering of the
    // map happens here.
    return lastMapSearchCriteriaLocalDataSource.get()
  }

}
