/*
 * Supplies Koin with the interactor that clears the stored terms-and-conditions version, giving it
 * the same version data source type the accept and last-accepted factories resolve.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.local.termsandconditions.TermsAndConditionsVersionLocalDataSource
import com.quanelor.interactor.application.version.ClearTermsAndConditionsVersionInteractor
import com.quanelor.interactor.application.version.impl.ClearTermsAndConditionsVersionInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ClearTermsAndConditionsVersionInteractorFactory : (Scope, ParametersHolder) -> ClearTermsAndConditionsVersionInteractor {
    /**
     * Parameters are unused; a missing data source definition makes the get call fail when this
     * interactor is resolved.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ClearTermsAndConditionsVersionInteractor = ClearTermsAndConditionsVersionInteractorImpl(
        scope.get<TermsAndConditionsVersionLocalDataSource>()
    )
}
