/*
 * Reads the terms and conditions synchronously from the local data source and returns the value as
 * is. There is no Response wrapper, so a failure can only surface as a thrown exception.
 */
package com.quanelor.interactor.termsandconditions.impl

import com.quanelor.data.termsAndConditions.TermsAndConditions
import com.quanelor.datasource.local.termsandconditions.TermsAndConditionsLocalDataSource
import com.quanelor.interactor.termsandconditions.GetTermsAndConditionInfoInteractor

class GetTermsAndConditionInfoInteractorImpl(
    private val termsAndConditionsLocalDataSource: TermsAndConditionsLocalDataSource
) : GetTermsAndConditionInfoInteractor {

    override fun execute(): TermsAndConditions {
        return termsAndConditionsLocalDataSource.get()
    }
}
