/*
 * Supplies the matrix edit link remote data source, wrapping a GetMatrixEditLinkApiClient that
 * Koin resolves through GetMatrixEditLinkApiClientFactory.
 */
package com.alsavia.di

import com.quanelor.datasource.remote.listing.listingedit.GetMatrixEditLinkRemoteDataSource
import com.quanelor.datasource.remote.listing.listingedit.GetMatrixEditLinkRemoteDataSourceImpl
import com.quanelor.datasource.remote.listing.listingedit.getmatrixeditlink.GetMatrixEditLinkApiClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetMatrixEditLinkRemoteDataSourceFactory : (Scope, ParametersHolder) -> GetMatrixEditLinkRemoteDataSource {

    /**
     * The Impl class is returned as the GetMatrixEditLinkRemoteDataSource interface, the type that
     * GetMatrixEditLinkInteractorFactory asks the scope for.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetMatrixEditLinkRemoteDataSource =
        GetMatrixEditLinkRemoteDataSourceImpl(
            scope.get<GetMatrixEditLinkApiClient>(),
        )
}
