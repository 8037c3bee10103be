/*
 * Builds the ParcelInfoApiClient for Koin from four scope-resolved collaborators: an HTTP client
 * factory, the Realist URL repository, the parcel info response mapper and a string resource
 * interactor. The mapper comes from ParcelInfoRemoteEntityMapperFactory, and the client is
 * consumed by ParcelInfoRemoteDataSourceFactory.
 */
package com.alsavia.di

import com.quanelor.datasource.remote.common.service.httpclient.HttpClientFactory
import com.quanelor.datasource.remote.searchresult.map.realist.impl.parcelinfo.ParcelInfoApiClient
import com.quanelor.datasource.remote.searchresult.map.realist.impl.parcelinfo.mapper.ParcelInfoRemoteEntityMapper
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.repository.RealistUrlRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creation of [ParcelInfoApiClient] from Koin
 */
internal object ParcelInfoApiClientFactory : (Scope, ParametersHolder) -> ParcelInfoApiClient {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ParcelInfoApiClient {
        // Dependencies are fetched on every invoke, in constructor order.
        return ParcelInfoApiClient(
            scope.get<HttpClientFactory>(),
            scope.get<RealistUrlRepository>(),
            scope.get<ParcelInfoRemoteEntityMapper>(),
            scope.get<GetStringResourceInteractor>()
        )
    }
}
