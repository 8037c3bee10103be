/*
 * Records a terms-and-conditions version as accepted by passing it straight to the local data
 * source. Nothing is checked or changed here, so any validation is up to the caller.
 */
package com.quanelor.interactor.application.version.impl

import com.quanelor.data.application.version.Version
import com.quanelor.datasource.local.termsandconditions.TermsAndConditionsVersionLocalDataSource
import com.quanelor.interactor.application.version.AcceptTermsAndConditionsInteractor

internal class AcceptTermsAndConditionsInteractorImpl(
    private val termsAndConditionsVersionLocalDataSourceImpl: TermsAndConditionsVersionLocalDataSource
) : AcceptTermsAndConditionsInteractor {

    override fun execute(version: Version) {
        termsAndConditionsVersionLocalDataSourceImpl.accept(version)
    }
}
