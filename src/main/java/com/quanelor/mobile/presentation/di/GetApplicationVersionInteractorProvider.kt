/*
 * Builds the interactor that reports the application version, reading from the build config data
 * source resolved in the Koin scope.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.interactor.application.version.GetApplicationVersionInteractor
import com.quanelor.interactor.application.version.impl.GetApplicationVersionInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetApplicationVersionInteractorProvider :
    Function2<Scope, ParametersHolder, GetApplicationVersionInteractor> {

    /**
     * The argument is passed by name, so a reordered constructor still receives the right
     * dependency.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetApplicationVersionInteractor =
        GetApplicationVersionInteractorImpl(
            buildConfigLocalDataSource = scope.get()
        )
}
