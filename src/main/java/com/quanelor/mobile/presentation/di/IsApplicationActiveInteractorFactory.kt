/*
 * Makes the application-active check depend only on the debugged check, so building it resolves a
 * chain. This factory asks for IsApplicationDebuggedInteractor, which
 * IsApplicationDebuggedInteractorFactory builds from BuildConfigLocalDataSource.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.interactor.application.config.IsApplicationActiveInteractor
import com.quanelor.interactor.application.config.IsApplicationDebuggedInteractor
import com.quanelor.interactor.application.config.impl.IsApplicationActiveInteractorImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IsApplicationActiveInteractorFactory : Function2<Scope, ParametersHolder, IsApplicationActiveInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IsApplicationActiveInteractor {
        return IsApplicationActiveInteractorImpl(
            scope.get<IsApplicationDebuggedInteractor>(null, null)
        )
    }
}
