/*
 * Builds the accept-terms interactor for Koin by pulling the stored terms-and-conditions version
 * data source out of the resolving scope and handing it to the implementation.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.local.termsandconditions.TermsAndConditionsVersionLocalDataSource
import com.quanelor.interactor.application.version.AcceptTermsAndConditionsInteractor
import com.quanelor.interactor.application.version.impl.AcceptTermsAndConditionsInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AcceptTermsAndConditionsInteractorFactory : (Scope, ParametersHolder) -> AcceptTermsAndConditionsInteractor {
    /**
     * Injection parameters are ignored, and each call constructs a new implementation; resolution
     * fails with a Koin error if the scope has no definition for the data source.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AcceptTermsAndConditionsInteractor =
        AcceptTermsAndConditionsInteractorImpl(
            scope.get<TermsAndConditionsVersionLocalDataSource>()
        )
}
