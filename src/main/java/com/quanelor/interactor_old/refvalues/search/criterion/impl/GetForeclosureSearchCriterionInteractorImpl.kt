/*
 * Passes the foreclosure criterion through from SaleTypeSearchCriterionLocalDataSource without
 * change. A null from the source reaches callers as it is, so they must handle the missing case
 * themselves.
 */
package com.quanelor.interactor_old.refvalues.search.criterion.impl

import com.quanelor.data.search.criterion.SaleTypeSearchCriterion
import com.quanelor.interactor_old.datasource.local.refvalues.search.criterion.SaleTypeSearchCriterionLocalDataSource
import com.quanelor.interactor_old.refvalues.search.GetForeclosureSearchCriterionInteractor

class GetForeclosureSearchCriterionInteractorImpl(
  private val saleTypeSearchCriterionLocalDataSource: SaleTypeSearchCriterionLocalDataSource
) : GetForeclosureSearchCriterionInteractor {

  override fun execute(): SaleTypeSearchCriterion.Foreclosure? =
    saleTypeSearchCriterionLocalDataSource.getForeclosureSearchCriterion()
}
