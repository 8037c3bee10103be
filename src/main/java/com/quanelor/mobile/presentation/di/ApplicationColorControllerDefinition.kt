/*
 * Builds an ApplicationColorController for Koin, resolving its single constructor dependency from
 * the given scope by the parameter's type.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.presentation.common.ApplicationColorController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ApplicationColorControllerDefinition {
    operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): ApplicationColorController =
        ApplicationColorController(
            scope.get()
        )
}
