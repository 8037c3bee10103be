/*
 * Records acceptance of the terms and conditions for the version held by the legacy store, then
 * clears that store.
 */
package com.quanelor.interactor.migration.impl

import com.quanelor.data.application.version.Version
import com.quanelor.datasource.local.migration.terms.TermsAndConditionsLegacyLocalDataSource
import com.quanelor.interactor.application.version.AcceptTermsAndConditionsInteractor
import com.quanelor.interactor.migration.TermsAndConditionsMigrationInteractor

class TermsAndConditionsMigrationInteractorImpl(
    private val termsAndConditionsLegacyLocalDataSource: TermsAndConditionsLegacyLocalDataSource,
    private val acceptTermsAndConditionsInteractor: AcceptTermsAndConditionsInteractor
) : TermsAndConditionsMigrationInteractor {

    override fun execute() {
        val oldVersionString = termsAndConditionsLegacyLocalDataSource.getVersion()
        if (oldVersionString.isNotBlank()) {
            // The stored string goes through Version.parse before acceptance. A blank string skips
            // both the parse and the clear, and if the parse or the acceptance throws, the clear
            // is not reached.
            acceptTermsAndConditionsInteractor.execute(Version.parse(oldVersionString))
            termsAndConditionsLegacyLocalDataSource.clear()
        }
    }
}
