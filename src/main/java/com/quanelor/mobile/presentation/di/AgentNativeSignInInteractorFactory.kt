/*
 * Builds the agent native sign-in interactor implementation for Koin by resolving its four
 * dependencies from the scope it is invoked with.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.interactor.signin.AgentNativeSignInInteractor
import com.quanelor.interactor.signin.impl.AgentNativeSignInInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AgentNativeSignInInteractorFactory : (Scope, ParametersHolder) -> AgentNativeSignInInteractor {
    /**
     * Each scope.get() infers its type from the constructor parameter, so a missing binding for
     * any of them fails resolution here. The parameters holder is not read.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = AgentNativeSignInInteractorImpl(
        currentUserLocalDataSource = scope.get(),
        currentBoardLocalDataSource = scope.get(),
        encryptionInteractor = scope.get(),
        agentUserInfoInitializerInteractor = scope.get()
    )
}
