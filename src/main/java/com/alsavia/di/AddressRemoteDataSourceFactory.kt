/*
 * Creates AddressRemoteDataSourceImpl over the AddressProvider found in the Koin scope, so an
 * AddressProvider definition must be reachable from whatever scope resolves this data source.
 */
package com.alsavia.di

import com.quanelor.datasource.remote.location.AddressProvider
import com.quanelor.datasource.remote.location.AddressRemoteDataSource
import com.quanelor.datasource.remote.location.AddressRemoteDataSourceImpl


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal data object AddressRemoteDataSourceFactory : Function2<Scope, ParametersHolder, AddressRemoteDataSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        AddressRemoteDataSourceImpl(
            addressProvider = scope.get<AddressProvider>(),
        )
}
