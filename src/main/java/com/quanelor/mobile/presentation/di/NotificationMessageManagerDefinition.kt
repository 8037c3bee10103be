/*
 * Assembles the notification message manager for Koin from the scope's Context and badge-count
 * interactor, plus a new message identifier.
 */
package com.quanelor.mobile.presentation.di

import com.alsavia.firebase.messaging.NotificationMessageIdentifier
import com.alsavia.firebase.messaging.NotificationMessageManager

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NotificationMessageManagerDefinition : (Scope, ParametersHolder) -> NotificationMessageManager {
    /**
     * The identifier is constructed here rather than resolved, so each manager built gets its own
     * instance, and Koin bindings cannot replace it.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = NotificationMessageManager(
        context = scope.get(),
        notificationMessageIdentifier = NotificationMessageIdentifier(),
        getApplicationBadgeCountInteractor = scope.get(),
    )
}
