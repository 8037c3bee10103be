/*
 * Builds a GetCurrentLocationInteractorImpl from the location-permission interactor and the
 * location-position data source, both resolved from the Koin scope. The address-from-location and
 * Instaview listings definitions in this package take this interactor type.
 */
package com.alsavia.di

import com.quanelor.datasource.local.location.LocationPositionLocalDataSource
import com.quanelor.interactor.location.GetCurrentLocationInteractor
import com.quanelor.interactor.location.GetLocationPermissionInteractor
import com.quanelor.interactor.location.impl.GetCurrentLocationInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetCurrentLocationInteractorDefinition : (Scope, ParametersHolder) -> GetCurrentLocationInteractor {

    /**
     * The permission interactor is resolved first, then the position data source, in the
     * constructor's argument order.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): GetCurrentLocationInteractor = GetCurrentLocationInteractorImpl(
        scope.get<GetLocationPermissionInteractor>(),
        scope.get<LocationPositionLocalDataSource>()
    )
}
