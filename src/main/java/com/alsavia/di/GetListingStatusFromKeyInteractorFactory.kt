/*
 * Supplies Koin with a GetListingStatusFromKeyInteractor backed by
 * GetListingStatusFromKeyInteractorImpl, wired to a ListingStatusGroupLocalDataSource taken from
 * the calling scope.
 */
package com.alsavia.di

import com.quanelor.datasource.local.listing.status.ListingStatusGroupLocalDataSource
import com.quanelor.interactor.listing.listingstatus.GetListingStatusFromKeyInteractor
import com.quanelor.interactor.listing.listingstatus.impl.GetListingStatusFromKeyInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * This function type fits Koin's definition lambda because a receiver function type and one taking
 * the scope as its first argument are interchangeable in Kotlin.
 */
internal object GetListingStatusFromKeyInteractorFactory : (Scope, ParametersHolder) -> GetListingStatusFromKeyInteractor {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetListingStatusFromKeyInteractor =
        GetListingStatusFromKeyInteractorImpl(
            scope.get<ListingStatusGroupLocalDataSource>(),
        )
}
