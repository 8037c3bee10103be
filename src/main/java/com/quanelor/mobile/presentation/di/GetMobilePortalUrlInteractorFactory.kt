/*
 * Builds the mobile portal URL interactor from the current application config and the current
 * language, both resolved from the Koin scope when invoke runs.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.localization.language.GetCurrentLanguageInteractor
import com.quanelor.interactor.service.url.GetMobilePortalUrlInteractor
import com.quanelor.interactor.service.url.impl.GetMobilePortalUrlInteractorImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetMobilePortalUrlInteractorFactory : Function2<Scope, ParametersHolder, GetMobilePortalUrlInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetMobilePortalUrlInteractor {
        // The argument order mirrors the implementation's constructor. Both are resolved by
        // default binding, with no qualifier and no parameters.
        return GetMobilePortalUrlInteractorImpl(
            scope.get<GetCurrentApplicationConfigInteractor>(null, null),
            scope.get<GetCurrentLanguageInteractor>(null, null)
        )
    }
}
