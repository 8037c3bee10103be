/*
 * Assembles the ParcelInfoRemoteDataSource at the top of the parcel info chain, handing
 * ParcelInfoRemoteDataSourceImpl the client from ParcelInfoApiClientFactory plus the URL
 * repository and string resource interactor that the client also receives.
 */
package com.alsavia.di

import com.quanelor.datasource.remote.searchresult.map.parcel.ParcelInfoRemoteDataSource
import com.quanelor.datasource.remote.searchresult.map.realist.impl.parcelinfo.ParcelInfoApiClient
import com.quanelor.datasource.remote.searchresult.map.realist.impl.parcelinfo.ParcelInfoRemoteDataSourceImpl
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.repository.RealistUrlRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creation of [ParcelInfoRemoteDataSource] from Koin
 */
internal object ParcelInfoRemoteDataSourceFactory : (Scope, ParametersHolder) -> ParcelInfoRemoteDataSource {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ParcelInfoRemoteDataSource {
        // Resolving ParcelInfoApiClient triggers its own lookups, so the mapper and HTTP client
        // factory must also be bound.
        return ParcelInfoRemoteDataSourceImpl(
            scope.get<RealistUrlRepository>(),
            scope.get<ParcelInfoApiClient>(),
            scope.get<GetStringResourceInteractor>()
        )
    }
}
