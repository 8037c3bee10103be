/*
 * Builds a GetListingPhotosInteractor for Koin by wrapping the scope's GetListingsRemoteDataSource
 * in GetListingPhotosInteractorImpl, exposing only the interface.
 */
package com.alsavia.di

import com.quanelor.interactor_old.datasource.remote.search.results.GetListingsRemoteDataSource
import com.quanelor.interactor_old.search.results.GetListingPhotosInteractor
import com.quanelor.interactor_old.search.results.impl.GetListingPhotosInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creation of [GetListingPhotosInteractor] from Koin
 */
internal object GetListingPhotosInteractorFactory : (Scope, ParametersHolder) -> GetListingPhotosInteractor {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetListingPhotosInteractor {
        // The same data source type also feeds GetListingsInteractorFactory, so changing its
        // binding affects both interactors.
        return GetListingPhotosInteractorImpl(scope.get<GetListingsRemoteDataSource>())
    }
}
