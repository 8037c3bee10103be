/*
 * Builds the sale type search criterion local data source from the Android Context in scope. The
 * foreclosure search criterion interactor definition takes this type.
 */
package com.alsavia.di

import android.content.Context
import com.quanelor.interactor_old.datasource.local.refvalues.search.criterion.SaleTypeSearchCriterionLocalDataSource
import com.quanelor.localdatasource_old.refvalues.SaleTypeSearchCriterionLocalDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SaleTypeSearchCriterionLocalDataSourceDefinition : (Scope, ParametersHolder) -> SaleTypeSearchCriterionLocalDataSource {

    /**
     * The implementation and its interface live in different packages, so both are imported, and
     * Koin throws if no Context is registered.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): SaleTypeSearchCriterionLocalDataSource = SaleTypeSearchCriterionLocalDataSourceImpl(scope.get<Context>())
}
