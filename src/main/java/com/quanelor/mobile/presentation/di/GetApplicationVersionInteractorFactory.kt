/*
 * Provides the application version interactor, which reads from the build configuration local data
 * source resolved from the Koin scope.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.local.application.config.BuildConfigLocalDataSource
import com.quanelor.interactor.application.version.GetApplicationVersionInteractor
import com.quanelor.interactor.application.version.impl.GetApplicationVersionInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetApplicationVersionInteractorFactory : (Scope, ParametersHolder) -> GetApplicationVersionInteractor {
    /**
     * Injection parameters are ignored; every call yields a fresh implementation around whatever
     * BuildConfigLocalDataSource the scope provides.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetApplicationVersionInteractor = GetApplicationVersionInteractorImpl(
        scope.get<BuildConfigLocalDataSource>(),
    )
}
