/*
 * Creates the notification token repository implementation for Koin from three data sources in the
 * scope: the messaging remote source, and the local and remote stores of registered tokens.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.repository.notification.NotificationTokenRepository
import com.quanelor.repository.notification.NotificationTokenRepositoryImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NotificationTokenRepositoryDefinition : (Scope, ParametersHolder) -> NotificationTokenRepository {
    /**
     * The interface return type matches the object's function supertype. All three named arguments
     * are resolved by type, so each must already be bound in the scope.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): NotificationTokenRepository = NotificationTokenRepositoryImpl(
        messagingRemoteDataSource = scope.get(),
        registeredNotificationTokenLocalDataSource = scope.get(),
        registeredNotificationTokenRemoteDataSource = scope.get(),
    )
}
