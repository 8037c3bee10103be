/*
 * Constructs the application type factory directly; the scope and parameter holder are ignored
 * because the factory has an empty constructor.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.data.application.type.factory.OneHomeApplicationTypeFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OneHomeApplicationTypeFactoryProvider :
    Function2<Scope, ParametersHolder, OneHomeApplicationTypeFactory> {

    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): OneHomeApplicationTypeFactory =
        OneHomeApplicationTypeFactory()
}
