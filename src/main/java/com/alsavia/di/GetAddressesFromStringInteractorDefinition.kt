/*
 * Builds a GetAddressesFromStringInteractorImpl for Koin from the AddressRemoteDataSource in
 * scope. The current-location address definition takes the same data source type.
 */
package com.alsavia.di

import com.quanelor.datasource.remote.location.AddressRemoteDataSource
import com.quanelor.interactor.location.GetAddressesFromStringInteractor
import com.quanelor.interactor.location.impl.GetAddressesFromStringInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetAddressesFromStringInteractorDefinition : (Scope, ParametersHolder) -> GetAddressesFromStringInteractor {

    /**
     * This needs only the one lookup, which throws in Koin when no AddressRemoteDataSource is
     * registered.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): GetAddressesFromStringInteractor = GetAddressesFromStringInteractorImpl(
        scope.get<AddressRemoteDataSource>()
    )
}
