/*
 * Creates the GetListingsRemoteDataSource that both listing interactor factories consume, backing
 * the interface with GetListingsRemoteDataSourceImpl, whose exception interactor and request
 * identifier mapper are pulled from the Koin scope at call time.
 */
package com.alsavia.di

import com.quanelor.datasource.remote.common.service.request.mapper.RequestIdentifierMapper
import com.quanelor.interactor.service.exception.ApplicationExceptionInteractor
import com.quanelor.interactor_old.datasource.remote.search.results.GetListingsRemoteDataSource
import com.quanelor.remotedatasource_old.search.results.GetListingsRemoteDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creation of [GetListingsRemoteDataSource] from Koin
 */
internal object GetListingsRemoteDataSourceFactory : (Scope, ParametersHolder) -> GetListingsRemoteDataSource {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetListingsRemoteDataSource {
        // If either dependency has no Koin definition, resolution throws and no data source is
        // created.
        return GetListingsRemoteDataSourceImpl(
            scope.get<ApplicationExceptionInteractor>(),
            scope.get<RequestIdentifierMapper>()
        )
    }
}
