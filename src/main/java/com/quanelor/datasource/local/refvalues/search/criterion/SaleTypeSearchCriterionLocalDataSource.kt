/*
 * Declares a local store of SaleTypeSearchCriterion values: update takes the whole list, and the
 * Foreclosure and ShortSale entries are read back separately, each possibly null, while clean
 * empties the store.
 */
package com.quanelor.datasource.local.refvalues.search.criterion

import com.quanelor.data.search.criterion.SaleTypeSearchCriterion

interface SaleTypeSearchCriterionLocalDataSource {
    fun getForeclosureSearchCriterion(): SaleTypeSearchCriterion.Foreclosure?

    fun getShortSaleSearchCriterion(): SaleTypeSearchCriterion.ShortSale?

    fun update(criteriaList: List<SaleTypeSearchCriterion>)

    fun clean()
}
