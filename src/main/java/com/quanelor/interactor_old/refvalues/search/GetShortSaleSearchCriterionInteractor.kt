/*
 * Contract returning the short-sale sale-type criterion, or null when absent.
 */
package com.quanelor.interactor_old.refvalues.search

import com.quanelor.data.search.criterion.SaleTypeSearchCriterion

interface GetShortSaleSearchCriterionInteractor {
  fun execute(): SaleTypeSearchCriterion.ShortSale?
}
