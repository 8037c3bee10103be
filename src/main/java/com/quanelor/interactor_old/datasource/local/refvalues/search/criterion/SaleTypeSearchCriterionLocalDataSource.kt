/*
 * Local store for sale-type search criteria: a list is written through update, and each typed
 * getter may then return its entry or null.
 */
package com.quanelor.interactor_old.datasource.local.refvalues.search.criterion

import com.quanelor.data.search.criterion.SaleTypeSearchCriterion

interface SaleTypeSearchCriterionLocalDataSource {

    fun getShortSaleSearchCriterion(): SaleTypeSearchCriterion.ShortSale?

    fun getForeclosureSearchCriterion(): SaleTypeSearchCriterion.Foreclosure?

    fun update(criteriaList: List<SaleTypeSearchCriterion>)

    fun clean()

}
