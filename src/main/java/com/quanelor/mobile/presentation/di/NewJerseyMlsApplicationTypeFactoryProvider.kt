/*
 * Returns a new application type factory on every call; its constructor takes no dependencies, so
 * nothing is resolved from the Koin scope.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.data.application.type.factory.NewJerseyMlsApplicationTypeFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NewJerseyMlsApplicationTypeFactoryProvider :
    Function2<Scope, ParametersHolder, NewJerseyMlsApplicationTypeFactory> {

    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): NewJerseyMlsApplicationTypeFactory =
        NewJerseyMlsApplicationTypeFactory()
}
