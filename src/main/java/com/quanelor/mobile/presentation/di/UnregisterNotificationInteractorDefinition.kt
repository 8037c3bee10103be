/*
 * Supplies Koin with the interactor that unregisters notifications, built from the token
 * repository and the notification config repository in the scope.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.interactor.notification.token.UnregisterNotificationInteractor
import com.quanelor.interactor.notification.token.impl.UnregisterNotificationInteractorImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UnregisterNotificationInteractorDefinition : (Scope, ParametersHolder) -> UnregisterNotificationInteractor {
    /**
     * It takes the same two repositories as the config-update interactor, so both work on the same
     * token and config state whenever Koin shares those bindings.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): UnregisterNotificationInteractor = UnregisterNotificationInteractorImpl(
        notificationTokenRepository = scope.get(),
        notificationConfigRepository = scope.get(),
    )
}
