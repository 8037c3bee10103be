/*
 * Builds a LocationProvider from the Android Context and the string resource interactor, both
 * resolved from the Koin scope.
 */
package com.alsavia.di

import android.content.Context
import com.quanelor.datasource.local.location.LocationProvider
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LocationProviderDefinition : (Scope, ParametersHolder) -> LocationProvider {

    /**
     * The Context is resolved before the string resource interactor, in constructor order.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): LocationProvider = LocationProvider(
        scope.get<Context>(),
        scope.get<GetStringResourceInteractor>()
    )
}
