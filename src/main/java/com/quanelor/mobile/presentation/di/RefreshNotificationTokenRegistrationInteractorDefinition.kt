/*
 * Builds the interactor that refreshes notification token registration, handing it the current
 * board and current user local sources plus the token repository, all from the scope.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.interactor.notification.token.RefreshNotificationTokenRegistrationInteractor
import com.quanelor.interactor.notification.token.impl.RefreshNotificationTokenRegistrationInteractorImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RefreshNotificationTokenRegistrationInteractorDefinition : (Scope, ParametersHolder) -> RefreshNotificationTokenRegistrationInteractor {
    /**
     * Named arguments keep the wiring independent of constructor parameter order. A missing
     * binding for any of the three makes Koin resolution fail when this runs.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RefreshNotificationTokenRegistrationInteractor = RefreshNotificationTokenRegistrationInteractorImpl(
        currentBoardLocalDataSource = scope.get(),
        currentUserLocalDataSource = scope.get(),
        notificationTokenRepository = scope.get(),
    )
}
