/*
 * Passes the short-sale criterion through from SaleTypeSearchCriterionLocalDataSource without
 * change. A null from the source reaches callers as it is, so they must handle that case.
 */
package com.quanelor.interactor_old.refvalues.search.criterion.impl

import com.quanelor.data.search.criterion.SaleTypeSearchCriterion
import com.quanelor.interactor_old.datasource.local.refvalues.search.criterion.SaleTypeSearchCriterionLocalDataSource
import com.quanelor.interactor_old.refvalues.search.GetShortSaleSearchCriterionInteractor

class GetShortSaleSearchCriterionInteractorImpl(
  private val saleTypeSearchCriterionLocalDataSource: SaleTypeSearchCriterionLocalDataSource
) : GetShortSaleSearchCriterionInteractor {

  override fun execute(): SaleTypeSearchCriterion.ShortSale? =
    saleTypeSearchCriterionLocalDataSource.getShortSaleSearchCriterion()
}
