/*
 * Builds a LocationPermissionLocalDataSourceImpl around the LocationPermissionProvider in scope.
 * It links the Context-based provider to the permission interactor definition.
 */
package com.alsavia.di

import com.quanelor.datasource.local.location.LocationPermissionLocalDataSource
import com.quanelor.datasource.local.location.LocationPermissionLocalDataSourceImpl
import com.quanelor.datasource.local.location.LocationPermissionProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LocationPermissionLocalDataSourceDefinition : (Scope, ParametersHolder) -> LocationPermissionLocalDataSource {

    /**
     * The provider is the only dependency, and Koin throws when it is not registered.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): LocationPermissionLocalDataSource = LocationPermissionLocalDataSourceImpl(
        scope.get<LocationPermissionProvider>()
    )
}
