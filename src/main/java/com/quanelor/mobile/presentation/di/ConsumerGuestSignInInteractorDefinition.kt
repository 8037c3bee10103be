/*
 * Builds the guest sign-in interactor for Koin by taking the current user and current board local
 * data sources from the scope that resolves it and passing them to the implementation.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.interactor.signin.ConsumerGuestSignInInteractor
import com.quanelor.interactor.signin.impl.ConsumerGuestSignInInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConsumerGuestSignInInteractorDefinition : (Scope, ParametersHolder) -> ConsumerGuestSignInInteractor {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ConsumerGuestSignInInteractor =
        ConsumerGuestSignInInteractorImpl(
            currentUserLocalDataSource = scope.get(),
            currentBoardLocalDataSource = scope.get()
        )
}
