/*
 * Builds the interactor that updates notification configuration, giving it both the token
 * repository and the notification config repository from the scope.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.interactor.notification.config.UpdateNotificationConfigInteractor
import com.quanelor.interactor.notification.config.impl.UpdateNotificationConfigInteractorImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpdateNotificationConfigInteractorDefinition : (Scope, ParametersHolder) -> UpdateNotificationConfigInteractor {
    /**
     * Named arguments bind each repository to its matching parameter. The parameters holder is
     * unused, so no values can be passed in at resolution time.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): UpdateNotificationConfigInteractor = UpdateNotificationConfigInteractorImpl(
        notificationTokenRepository = scope.get(),
        notificationConfigRepository = scope.get(),
    )
}
