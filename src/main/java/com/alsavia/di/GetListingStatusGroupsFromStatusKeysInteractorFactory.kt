/*
 * Registers the implementation that turns status keys into listing status groups, reading them
 * through a ListingStatusGroupLocalDataSource resolved from the scope.
 */
package com.alsavia.di

import com.quanelor.datasource.local.listing.status.ListingStatusGroupLocalDataSource
import com.quanelor.interactor.listing.listingstatus.impl.GetListingStatusGroupsFromStatusKeysInteractorImpl
import com.quanelor.interactor_old.listing.listingstatus.GetListingStatusGroupsFromStatusKeysInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin keys a definition by its declared return type, so requests for this interface type resolve
 * here, while requests for the Impl type itself would not.
 */
internal object GetListingStatusGroupsFromStatusKeysInteractorFactory :
    (Scope, ParametersHolder) -> GetListingStatusGroupsFromStatusKeysInteractor {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetListingStatusGroupsFromStatusKeysInteractor =
        GetListingStatusGroupsFromStatusKeysInteractorImpl(
            scope.get<ListingStatusGroupLocalDataSource>(),
        )
}
