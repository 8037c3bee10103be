/*
 * Provides the push-notification-enabled check for Koin as an implementation backed only by the
 * notification config repository from the scope.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.interactor.notification.config.IsPushNotificationEnabledInteractor
import com.quanelor.interactor.notification.config.impl.IsPushNotificationEnabledInteractorImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PushNotificationEnabledInteractorDefinition : (Scope, ParametersHolder) -> IsPushNotificationEnabledInteractor {
    /**
     * A new implementation object is built on each call; whether Koin reuses it depends on how the
     * definition is registered.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): IsPushNotificationEnabledInteractor = IsPushNotificationEnabledInteractorImpl(
        notificationConfigRepository = scope.get(),
    )
}
