/*
 * Provides the interactor that reports the last accepted terms-and-conditions version, reading
 * from the version data source that the accept and clear interactors also resolve.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.local.termsandconditions.TermsAndConditionsVersionLocalDataSource
import com.quanelor.interactor.application.version.GetTermsAndConditionLastAcceptedVersionInteractor
import com.quanelor.interactor.application.version.impl.GetTermsAndConditionLastAcceptedVersionInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetTermsAndConditionLastAcceptedVersionInteractorFactory :
    (Scope, ParametersHolder) -> GetTermsAndConditionLastAcceptedVersionInteractor {
    /**
     * Parameters passed by the caller are not used; a new implementation is built on each
     * invocation from the scope's TermsAndConditionsVersionLocalDataSource.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetTermsAndConditionLastAcceptedVersionInteractor =
        GetTermsAndConditionLastAcceptedVersionInteractorImpl(
            scope.get<TermsAndConditionsVersionLocalDataSource>(),
        )
}
