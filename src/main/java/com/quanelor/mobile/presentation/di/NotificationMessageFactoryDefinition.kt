/*
 * Builds the notification message factory for Koin from two interactors resolved out of the scope,
 * one for application config and one for notification configs.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.remote.notification.NotificationMessageFactory

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NotificationMessageFactoryDefinition : (Scope, ParametersHolder) -> NotificationMessageFactory {
    /**
     * Both dependencies are found by their parameter types, and the parameters holder goes unused.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = NotificationMessageFactory(
        getCurrentApplicationConfigInteractor = scope.get(),
        getNotificationConfigsInteractor = scope.get(),
    )
}
