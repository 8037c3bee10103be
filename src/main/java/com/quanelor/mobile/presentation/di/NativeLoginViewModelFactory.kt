/*
 * Creates the native login view model for Koin. It pairs a board id passed by the caller with
 * seven interactors from the scope, including the AgentNativeSignInInteractor type that
 * AgentNativeSignInInteractorFactory produces.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.presentation.ui.login.agent.NativeLoginViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NativeLoginViewModelFactory : (Scope, ParametersHolder) -> NativeLoginViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): NativeLoginViewModel {
        // First injection parameter passed by the caller
        val boardId: String = parametersHolder.elementAt(0, String::class)
        return NativeLoginViewModel(
            boardId = boardId,
            applicationExceptionHandlingInteractor = scope.get(),
            getBoardInteractor = scope.get(),
            agentNativeSignInInteractor = scope.get(),
            getStringResourceInteractor = scope.get(),
            getTermsAndConditionLastAcceptedVersionInteractor = scope.get(),
            termsAndConditionsInitializerInteractor = scope.get(),
            logScreenInteractor = scope.get()
        )
    }
}
