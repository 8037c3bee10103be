/*
 * Yields a newly built application type factory per call, with no lookup in the Koin scope and no
 * use of parameters.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.data.application.type.factory.ReColoradoApplicationTypeFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReColoradoApplicationTypeFactoryProvider :
    Function2<Scope, ParametersHolder, ReColoradoApplicationTypeFactory> {

    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): ReColoradoApplicationTypeFactory =
        ReColoradoApplicationTypeFactory()
}
