/*
 * Builds the debugged check on BuildConfigLocalDataSource resolved from the scope. If that data
 * source has no binding, Koin's get throws, and so does building IsApplicationActiveInteractor
 * through its factory.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.local.application.config.BuildConfigLocalDataSource
import com.quanelor.interactor.application.config.IsApplicationDebuggedInteractor
import com.quanelor.interactor.application.config.impl.IsApplicationDebuggedInteractorImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IsApplicationDebuggedInteractorFactory : Function2<Scope, ParametersHolder, IsApplicationDebuggedInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IsApplicationDebuggedInteractor {
        return IsApplicationDebuggedInteractorImpl(
            scope.get<BuildConfigLocalDataSource>(null, null)
        )
    }
}
