/*
 * Builds a GetLocationPermissionInteractorImpl from the LocationPermissionLocalDataSource in
 * scope. It sits between the permission data source definition and the current-location interactor
 * definition, which takes this type.
 */
package com.alsavia.di

import com.quanelor.datasource.local.location.LocationPermissionLocalDataSource
import com.quanelor.interactor.location.GetLocationPermissionInteractor
import com.quanelor.interactor.location.impl.GetLocationPermissionInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetLocationPermissionInteractorDefinition : (Scope, ParametersHolder) -> GetLocationPermissionInteractor {

    /**
     * Koin throws here if no permission data source is registered.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): GetLocationPermissionInteractor = GetLocationPermissionInteractorImpl(
        scope.get<LocationPermissionLocalDataSource>()
    )
}
