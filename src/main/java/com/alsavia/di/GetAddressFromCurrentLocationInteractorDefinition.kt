/*
 * Builds a GetAddressFromCurrentLocationInteractorImpl from two scope lookups: the
 * current-location interactor and the address remote data source.
 * GetCurrentLocationInteractorDefinition in this package produces that interactor type from the
 * permission and position chain.
 */
package com.alsavia.di

import com.quanelor.datasource.remote.location.AddressRemoteDataSource
import com.quanelor.interactor.location.GetAddressFromCurrentLocationInteractor
import com.quanelor.interactor.location.GetCurrentLocationInteractor
import com.quanelor.interactor.location.impl.GetAddressFromCurrentLocationInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetAddressFromCurrentLocationInteractorDefinition : (Scope, ParametersHolder) -> GetAddressFromCurrentLocationInteractor {

    /**
     * Arguments resolve left to right, so the location interactor is looked up before the data
     * source, and Koin throws if either is missing.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): GetAddressFromCurrentLocationInteractor = GetAddressFromCurrentLocationInteractorImpl(
        scope.get<GetCurrentLocationInteractor>(),
        scope.get<AddressRemoteDataSource>()
    )
}
