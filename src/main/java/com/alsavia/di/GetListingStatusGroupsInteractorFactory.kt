/*
 * Builds the GetListingStatusGroupsInteractor for Koin from its Impl class and a
 * ListingStatusGroupLocalDataSource fetched from the calling scope.
 */
package com.alsavia.di

import com.quanelor.datasource.local.listing.status.ListingStatusGroupLocalDataSource
import com.quanelor.interactor.listing.listingstatus.GetListingStatusGroupsInteractor
import com.quanelor.interactor.listing.listingstatus.impl.GetListingStatusGroupsInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetListingStatusGroupsInteractorFactory : (Scope, ParametersHolder) -> GetListingStatusGroupsInteractor {

    /**
     * If nothing in the loaded modules can supply ListingStatusGroupLocalDataSource, scope.get
     * throws at this call rather than at startup.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetListingStatusGroupsInteractor =
        GetListingStatusGroupsInteractorImpl(
            scope.get<ListingStatusGroupLocalDataSource>(),
        )
}
