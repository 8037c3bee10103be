/*
 * Builds a LocationPositionLocalDataSourceImpl from the LocationProvider in scope. The
 * current-location interactor definition takes this data source type alongside the permission
 * interactor.
 */
package com.alsavia.di

import com.quanelor.datasource.local.location.LocationPositionLocalDataSource
import com.quanelor.datasource.local.location.LocationPositionLocalDataSourceImpl
import com.quanelor.datasource.local.location.LocationProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LocationPositionLocalDataSourceDefinition : (Scope, ParametersHolder) -> LocationPositionLocalDataSource {

    /**
     * Only the provider is looked up here, and its definition in turn needs a Context and the
     * string resource interactor.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): LocationPositionLocalDataSource = LocationPositionLocalDataSourceImpl(
        scope.get<LocationProvider>()
    )
}
