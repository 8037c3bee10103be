/*
 * Builds the ContainMoreThenOneListingStatusInteractor for Koin. When invoked with a scope, it
 * resolves the listing status group local data source and passes it to the interactor
 * implementation.
 */
package com.alsavia.di

import com.quanelor.datasource.local.listing.status.ListingStatusGroupLocalDataSource
import com.quanelor.interactor.listing.listingstatus.impl.ContainMoreThenOneListingStatusInteractorImpl
import com.quanelor.interactor_old.listing.listingstatus.ContainMoreThenOneListingStatusInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Implementing Function2 of Scope and ParametersHolder gives the same shape as a Koin definition
 * lambda, so this object can stand where one is expected.
 */
@Suppress("ClassName")
internal object `ContainMoreThenOneListingStatusInteractorFactory` : Function2<Scope, ParametersHolder, ContainMoreThenOneListingStatusInteractor> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ContainMoreThenOneListingStatusInteractor {
        // A null qualifier selects the unqualified ListingStatusGroupLocalDataSource binding, and
        // Koin throws if none is reachable from this scope.
        return ContainMoreThenOneListingStatusInteractorImpl(
            scope.get<ListingStatusGroupLocalDataSource>(null, null),
        )
    }
}
