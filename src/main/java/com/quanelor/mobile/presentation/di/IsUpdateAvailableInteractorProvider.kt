/*
 * Builds the update check interactor from two local sources, build config data and supported
 * application versions, both resolved from the Koin scope.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.interactor.application.version.IsUpdateAvailableInteractor
import com.quanelor.interactor.application.version.impl.IsUpdateAvailableInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IsUpdateAvailableInteractorProvider :
    Function2<Scope, ParametersHolder, IsUpdateAvailableInteractor> {

    /**
     * Neither source is created here, so the interactor sees whatever instances the scope binds.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): IsUpdateAvailableInteractor =
        IsUpdateAvailableInteractorImpl(
            buildConfigLocalDataSource = scope.get(),
            applicationSupportedVersionLocalDataSource = scope.get()
        )
}
