/*
 * Builds a LocationPermissionProvider from the Android Context held in the Koin scope, the start
 * of the permission chain.
 */
package com.alsavia.di

import android.content.Context
import com.quanelor.datasource.local.location.LocationPermissionProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LocationPermissionProviderDefinition : (Scope, ParametersHolder) -> LocationPermissionProvider {

    /**
     * A Context must be registered in the scope, or Koin throws.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): LocationPermissionProvider = LocationPermissionProvider(
        scope.get<Context>()
    )
}
