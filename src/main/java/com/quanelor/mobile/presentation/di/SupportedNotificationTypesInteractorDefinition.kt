/*
 * Provides the interactor that reports supported notification types and wires four interactors
 * into it: current user, branding availability, application config and user feature permissions.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.interactor.notification.config.GetSupportedNotificationTypesInteractor
import com.quanelor.interactor.notification.config.impl.GetSupportedNotificationTypesInteractorImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SupportedNotificationTypesInteractorDefinition : (Scope, ParametersHolder) -> GetSupportedNotificationTypesInteractor {
    /**
     * Each argument is resolved separately by its declared type. If any interactor lacks a
     * binding, resolution fails before the implementation is built.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetSupportedNotificationTypesInteractor = GetSupportedNotificationTypesInteractorImpl(
        getCurrentUserInteractor = scope.get(),
        isBrandingAvailableInteractor = scope.get(),
        getCurrentApplicationConfigInteractor = scope.get(),
        isUserFeatureAllowedInteractor = scope.get(),
    )
}
