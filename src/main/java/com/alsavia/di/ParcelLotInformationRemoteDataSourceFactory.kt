/*
 * Builds the parcel lot information remote data source for Koin from the URL repository and API
 * client found in the resolving scope. Callers see only the ParcelLotInformationRemoteDataSource
 * interface.
 */
package com.alsavia.di

import com.quanelor.datasource.remote.searchresult.map.parcel.ParcelLotInformationRemoteDataSource
import com.quanelor.datasource.remote.searchresult.map.realist.impl.parcelinfo.ParcelLotInformationApiClient
import com.quanelor.datasource.remote.searchresult.map.realist.impl.parcelinfo.ParcelLotInformationRemoteDataSourceImpl
import com.quanelor.repository.RealistUrlRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin factory definition for the parcel lot information remote data source.
internal object ParcelLotInformationRemoteDataSourceFactory : (Scope, ParametersHolder) -> ParcelLotInformationRemoteDataSource {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ParcelLotInformationRemoteDataSource {
        // If either dependency lacks a definition in the scope, scope.get throws before the
        // implementation is constructed.
        return ParcelLotInformationRemoteDataSourceImpl(
            scope.get<RealistUrlRepository>(),
            scope.get<ParcelLotInformationApiClient>()
        )
    }

}
