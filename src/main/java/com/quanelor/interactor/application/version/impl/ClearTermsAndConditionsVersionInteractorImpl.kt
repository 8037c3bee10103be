/*
 * Clears the stored terms-and-conditions acceptance by delegating to the local data source. The
 * accept and last-accepted-version interactors read and write that same data source.
 */
package com.quanelor.interactor.application.version.impl

import com.quanelor.datasource.local.termsandconditions.TermsAndConditionsVersionLocalDataSource
import com.quanelor.interactor.application.version.ClearTermsAndConditionsVersionInteractor

internal class ClearTermsAndConditionsVersionInteractorImpl(
    private val termsAndConditionsVersionLocalDataSourceImpl: TermsAndConditionsVersionLocalDataSource
) : ClearTermsAndConditionsVersionInteractor {
    override fun execute() {
        termsAndConditionsVersionLocalDataSourceImpl.clear()
    }
}
