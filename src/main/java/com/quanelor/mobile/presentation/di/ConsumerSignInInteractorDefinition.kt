/*
 * Builds the consumer sign-in interactor for Koin, resolving all seven of its collaborators by
 * type from the scope that calls it.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.interactor.signin.ConsumerSignInInteractor
import com.quanelor.interactor.signin.impl.ConsumerSignInInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConsumerSignInInteractorDefinition : (Scope, ParametersHolder) -> ConsumerSignInInteractor {
    /**
     * Each scope.get() takes its type from the named constructor parameter, so every dependency
     * must be registered, or Koin throws when this runs; the parameters holder is unused.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ConsumerSignInInteractor =
        ConsumerSignInInteractorImpl(
            brokerLinkRemoteDataSource = scope.get(),
            currentBoardLocalDataSource = scope.get(),
            currentUserLocalDataSource = scope.get(),
            agentUserInfoLocalDataSource = scope.get(),
            brandingConfigLocalDataSource = scope.get(),
            boardsInitializerInteractor = scope.get(),
            brandingCodeActivationLocalDataSource = scope.get()
        )
}
