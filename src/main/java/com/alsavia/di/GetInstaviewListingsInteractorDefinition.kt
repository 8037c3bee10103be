/*
 * Builds a GetInstaviewListingsInteractorImpl from the current-location interactor and the
 * listings remote data source. ListingsRemoteDataSourceDefinition produces that data source type,
 * backed by a ListingSummariesApiClient.
 */
package com.alsavia.di

import com.quanelor.datasource.remote.listing.ListingsRemoteDataSource
import com.quanelor.interactor.listing.GetInstaviewListingsInteractor
import com.quanelor.interactor.listing.impl.GetInstaviewListingsInteractorImpl
import com.quanelor.interactor.location.GetCurrentLocationInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetInstaviewListingsInteractorDefinition : (Scope, ParametersHolder) -> GetInstaviewListingsInteractor {

    /**
     * The location interactor is resolved before the listings source, and a missing registration
     * for either makes Koin throw before the interactor exists.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): GetInstaviewListingsInteractor = GetInstaviewListingsInteractorImpl(
        scope.get<GetCurrentLocationInteractor>(),
        scope.get<ListingsRemoteDataSource>()
    )
}
