/*
 * Creates the application type factory, which needs nothing from the Koin scope.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.data.application.type.factory.CentrisApplicationTypeFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CentrisApplicationTypeFactoryProvider :
    Function2<Scope, ParametersHolder, CentrisApplicationTypeFactory> {

    /**
     * Each invocation constructs a new factory; any reuse depends only on how Koin binds it.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): CentrisApplicationTypeFactory =
        CentrisApplicationTypeFactory()
}
