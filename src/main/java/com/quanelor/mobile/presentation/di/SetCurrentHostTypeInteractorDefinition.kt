/*
 * Builds SetCurrentHostTypeInteractorImpl from four scope-resolved collaborators: the host-type
 * data source, the overridden-URL clearing interactor, and the current board and current user data
 * sources.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.interactor.service.hosttype.SetCurrentHostTypeInteractor
import com.quanelor.interactor.service.hosttype.impl.SetCurrentHostTypeInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SetCurrentHostTypeInteractorDefinition : (Scope, ParametersHolder) -> SetCurrentHostTypeInteractor {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SetCurrentHostTypeInteractor {
        // Every argument is fetched by its constructor type, so each of the four needs its own
        // definition in the module, or Koin throws when this is invoked.
        return SetCurrentHostTypeInteractorImpl(
            currentHostTypeLocalDataSource = scope.get(),
            clearOverridenUrlsInteractor = scope.get(),
            currentBoardLocalDataSource = scope.get(),
            currentUserLocalDataSource = scope.get()
        )
    }
}
