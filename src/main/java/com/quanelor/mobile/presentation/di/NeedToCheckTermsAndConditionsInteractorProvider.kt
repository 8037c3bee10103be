/*
 * Wires the terms and conditions check interactor from the current board and two terms interactors
 * held in the Koin scope.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.interactor.application.version.NeedToCheckTermsAndConditionsInteractor
import com.quanelor.interactor.application.version.impl.NeedToCheckTermsAndConditionsInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NeedToCheckTermsAndConditionsInteractorProvider: Function2<Scope, ParametersHolder, NeedToCheckTermsAndConditionsInteractor> {

    /**
     * Arguments are resolved by type, so creation fails if the scope lacks a definition for the
     * current board or either interactor.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): NeedToCheckTermsAndConditionsInteractor =
        NeedToCheckTermsAndConditionsInteractorImpl(
            currentBoard = scope.get(),
            getTermsAndConditionLastAcceptedVersionInteractor = scope.get(),
            getTermsAndConditionInfoInteractor = scope.get()
        )

}
