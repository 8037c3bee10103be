/*
 * Provides the interactor that exposes terms-and-conditions info, wired to the
 * terms-and-conditions content local data source rather than the version source.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.local.termsandconditions.TermsAndConditionsLocalDataSource
import com.quanelor.interactor.termsandconditions.GetTermsAndConditionInfoInteractor
import com.quanelor.interactor.termsandconditions.impl.GetTermsAndConditionInfoInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetTermsAndConditionInfoInteractorFactory : (Scope, ParametersHolder) -> GetTermsAndConditionInfoInteractor {
    /**
     * Resolution of the local data source happens at call time, so it must be registered before
     * this interactor is requested.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetTermsAndConditionInfoInteractor = GetTermsAndConditionInfoInteractorImpl(
        scope.get<TermsAndConditionsLocalDataSource>(),
    )
}
