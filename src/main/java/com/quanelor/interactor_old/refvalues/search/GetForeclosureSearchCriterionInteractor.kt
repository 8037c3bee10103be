/*
 * Contract returning the foreclosure sale-type criterion, or null when absent.
 */
package com.quanelor.interactor_old.refvalues.search

import com.quanelor.data.search.criterion.SaleTypeSearchCriterion

interface GetForeclosureSearchCriterionInteractor {
  fun execute(): SaleTypeSearchCriterion.Foreclosure?
}
