/*
 * Supplies Koin with an AppInfoViewModel, taking its exception-handling and app-info interactors
 * from the requesting scope.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.interactor.application.appinfo.GetAppInfoInteractor
import com.quanelor.interactor.service.exception.ApplicationExceptionHandlingInteractor
import com.quanelor.presentation.ui.menu.AppInfoViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppInfoViewModelDefinition : (Scope, ParametersHolder) -> AppInfoViewModel {
    /**
     * Runtime parameters are ignored, and scope.get throws if either type has no definition.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = AppInfoViewModel(
        scope.get<ApplicationExceptionHandlingInteractor>(),
        scope.get<GetAppInfoInteractor>(),
    )
}
