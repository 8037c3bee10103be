/*
 * Returns the last terms-and-conditions version the user accepted, as kept in the local data
 * source. The terms check compares it with the current board's terms version to decide whether to
 * prompt again.
 */
package com.quanelor.interactor.application.version.impl

import com.quanelor.data.application.version.Version
import com.quanelor.datasource.local.termsandconditions.TermsAndConditionsVersionLocalDataSource
import com.quanelor.interactor.application.version.GetTermsAndConditionLastAcceptedVersionInteractor

internal class GetTermsAndConditionLastAcceptedVersionInteractorImpl(
    private val termsAndConditionsVersionLocalDataSource: TermsAndConditionsVersionLocalDataSource
) : GetTermsAndConditionLastAcceptedVersionInteractor {

    override fun execute(): Version {
        return termsAndConditionsVersionLocalDataSource.getLastAcceptedVersion()
    }
}
