/*
 * Provides the terms-and-conditions initializer interactor, which works through the
 * terms-and-conditions repository resolved from the Koin scope rather than data sources directly.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.interactor.termsandconditions.TermsAndConditionsInitializerInteractor
import com.quanelor.interactor.termsandconditions.impl.TermsAndConditionsInitializerInteractorImpl
import com.quanelor.repository.TermsAndConditionsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TermsAndConditionsInitializerInteractorFactory : (Scope, ParametersHolder) -> TermsAndConditionsInitializerInteractor {
    /**
     * The repository is resolved on each call, so its own factory and dependencies must be
     * registered first.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): TermsAndConditionsInitializerInteractor =
        TermsAndConditionsInitializerInteractorImpl(
            scope.get<TermsAndConditionsRepository>(),
        )
}
