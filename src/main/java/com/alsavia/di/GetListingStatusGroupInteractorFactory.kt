/*
 * Creates the GetListingStatusGroupInteractor used by Koin, building the Impl class around a
 * ListingStatusGroupLocalDataSource resolved from the current scope.
 */
package com.alsavia.di

import com.quanelor.datasource.local.listing.status.ListingStatusGroupLocalDataSource
import com.quanelor.interactor.listing.listingstatus.GetListingStatusGroupInteractor
import com.quanelor.interactor.listing.listingstatus.impl.GetListingStatusGroupInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetListingStatusGroupInteractorFactory : (Scope, ParametersHolder) -> GetListingStatusGroupInteractor {

    /**
     * Callers get the interface type, so the implementation class can change here without any
     * consumer changing.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetListingStatusGroupInteractor =
        GetListingStatusGroupInteractorImpl(
            scope.get<ListingStatusGroupLocalDataSource>(),
        )
}
