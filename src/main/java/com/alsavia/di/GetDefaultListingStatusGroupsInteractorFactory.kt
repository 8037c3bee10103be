/*
 * Assembles the default listing status groups interactor from two local data sources resolved out
 * of one Koin scope: the default status group source and the listing status group source.
 */
package com.alsavia.di

import com.quanelor.datasource.local.listing.status.DefaultStatusGroupLocalDataSource
import com.quanelor.datasource.local.listing.status.ListingStatusGroupLocalDataSource
import com.quanelor.interactor.listing.listingstatus.impl.GetDefaultListingStatusGroupsInteractorImpl
import com.quanelor.interactor_old.listing.listingstatus.GetDefaultListingStatusGroupsInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object `GetDefaultListingStatusGroupsInteractorFactory` : Function2<Scope, ParametersHolder, GetDefaultListingStatusGroupsInteractor> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): GetDefaultListingStatusGroupsInteractor {
        // Arguments are resolved in order, the default status group source first. If either
        // binding is missing, Koin throws before the constructor runs, so no interactor is
        // created.
        return GetDefaultListingStatusGroupsInteractorImpl(
            scope.get<DefaultStatusGroupLocalDataSource>(null, null),
            scope.get<ListingStatusGroupLocalDataSource>(null, null),
        )
    }
}
