/*
 * Declares a suspending initialization of the terms and conditions, returning the result wrapped
 * in a Response.
 */
package com.quanelor.interactor.termsandconditions

import com.quanelor.data.common.Response
import com.quanelor.data.termsAndConditions.TermsAndConditions

interface TermsAndConditionsInitializerInteractor {
    suspend fun execute(): Response<TermsAndConditions>
}
