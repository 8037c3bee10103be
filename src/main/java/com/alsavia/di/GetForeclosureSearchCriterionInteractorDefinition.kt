/*
 * Builds the foreclosure search criterion interactor from a
 * SaleTypeSearchCriterionLocalDataSource. SaleTypeSearchCriterionLocalDataSourceDefinition in this
 * package creates that data source type from a Context.
 */
package com.alsavia.di

import com.quanelor.interactor_old.datasource.local.refvalues.search.criterion.SaleTypeSearchCriterionLocalDataSource
import com.quanelor.interactor_old.refvalues.search.GetForeclosureSearchCriterionInteractor
import com.quanelor.interactor_old.refvalues.search.criterion.impl.GetForeclosureSearchCriterionInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetForeclosureSearchCriterionInteractorDefinition : (Scope, ParametersHolder) -> GetForeclosureSearchCriterionInteractor {

    /**
     * Each call returns a new GetForeclosureSearchCriterionInteractorImpl around the data source
     * the scope yields, and the trailing comma adds no parameter.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): GetForeclosureSearchCriterionInteractor = GetForeclosureSearchCriterionInteractorImpl(
        scope.get<SaleTypeSearchCriterionLocalDataSource>(),
    )
}
