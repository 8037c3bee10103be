/*
 * Creates GetShortSaleSearchCriterionInteractorImpl from the
 * SaleTypeSearchCriterionLocalDataSource held in the Koin scope.
 */
package com.alsavia.di

import com.quanelor.interactor_old.datasource.local.refvalues.search.criterion.SaleTypeSearchCriterionLocalDataSource
import com.quanelor.interactor_old.refvalues.search.GetShortSaleSearchCriterionInteractor
import com.quanelor.interactor_old.refvalues.search.criterion.impl.GetShortSaleSearchCriterionInteractorImpl


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal data object GetShortSaleSearchCriterionInteractorFactory :
    Function2<Scope, ParametersHolder, GetShortSaleSearchCriterionInteractor> {
    /**
     * Because the body is an expression, invoke's return type is inferred as the implementation
     * class, a narrower override of the interface type declared in Function2, which callers
     * holding this object directly can use.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = GetShortSaleSearchCriterionInteractorImpl(scope.get<SaleTypeSearchCriterionLocalDataSource>())
}
