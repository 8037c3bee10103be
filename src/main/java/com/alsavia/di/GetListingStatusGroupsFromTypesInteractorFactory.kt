/*
 * Provides a GetListingStatusGroupsFromTypesInteractor to Koin by wrapping a scope-resolved
 * ListingStatusGroupLocalDataSource in the Impl class.
 */
package com.alsavia.di

import com.quanelor.datasource.local.listing.status.ListingStatusGroupLocalDataSource
import com.quanelor.interactor.listing.listingstatus.GetListingStatusGroupsFromTypesInteractor
import com.quanelor.interactor.listing.listingstatus.impl.GetListingStatusGroupsFromTypesInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetListingStatusGroupsFromTypesInteractorFactory : (Scope, ParametersHolder) -> GetListingStatusGroupsFromTypesInteractor {

    /**
     * listingModule registers the data source as a factory, so each interactor built here gets its
     * own new data source instance.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetListingStatusGroupsFromTypesInteractor =
        GetListingStatusGroupsFromTypesInteractorImpl(
            scope.get<ListingStatusGroupLocalDataSource>(),
        )
}
