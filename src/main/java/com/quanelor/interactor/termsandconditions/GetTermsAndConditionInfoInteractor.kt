/*
 * Declares a non-suspending read of the current terms and conditions.
 */
package com.quanelor.interactor.termsandconditions

import com.quanelor.data.termsAndConditions.TermsAndConditions

interface GetTermsAndConditionInfoInteractor {
    fun execute(): TermsAndConditions
}
