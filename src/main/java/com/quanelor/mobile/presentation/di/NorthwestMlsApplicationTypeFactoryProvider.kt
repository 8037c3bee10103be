/*
 * Each invocation builds a fresh application type factory without consulting the Koin scope or the
 * supplied parameters, since the constructor takes none.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.data.application.type.factory.NorthwestMlsApplicationTypeFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NorthwestMlsApplicationTypeFactoryProvider :
    Function2<Scope, ParametersHolder, NorthwestMlsApplicationTypeFactory> {

    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): NorthwestMlsApplicationTypeFactory =
        NorthwestMlsApplicationTypeFactory()
}
