/*
 * Builds a GetListingsInteractor for Koin by passing the scope's GetListingsRemoteDataSource into
 * GetListingsInteractorImpl; the parameters holder is ignored.
 */
package com.alsavia.di

import com.quanelor.interactor_old.datasource.remote.search.results.GetListingsRemoteDataSource
import com.quanelor.interactor_old.search.results.GetListingsInteractor
import com.quanelor.interactor_old.search.results.impl.GetListingsInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creation of [GetListingsInteractor] from Koin
 */
internal object GetListingsInteractorFactory : (Scope, ParametersHolder) -> GetListingsInteractor {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetListingsInteractor {
        // The data source comes from GetListingsRemoteDataSourceFactory, which must be registered
        // where this scope can reach it.
        return GetListingsInteractorImpl(scope.get<GetListingsRemoteDataSource>())
    }
}
