/*
 * Creates the application type factory with its no-argument constructor; whether callers share one
 * instance depends on how Koin binds this definition.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.data.application.type.factory.UnlockMlsApplicationTypeFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UnlockMlsApplicationTypeFactoryProvider :
    Function2<Scope, ParametersHolder, UnlockMlsApplicationTypeFactory> {

    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): UnlockMlsApplicationTypeFactory =
        UnlockMlsApplicationTypeFactory()
}
