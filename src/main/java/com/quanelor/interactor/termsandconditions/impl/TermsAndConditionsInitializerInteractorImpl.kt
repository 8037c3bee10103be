/*
 * Hands initialization of the terms and conditions to the repository's initialize and returns its
 * Response unchanged. Unlike the local read, this call suspends and reports failure through the
 * Response.
 */
package com.quanelor.interactor.termsandconditions.impl

import com.quanelor.data.common.Response
import com.quanelor.data.termsAndConditions.TermsAndConditions
import com.quanelor.interactor.termsandconditions.TermsAndConditionsInitializerInteractor
import com.quanelor.repository.TermsAndConditionsRepository

class TermsAndConditionsInitializerInteractorImpl(
    private val termsAndConditionsRepository: TermsAndConditionsRepository
) : TermsAndConditionsInitializerInteractor {

    override suspend fun execute(): Response<TermsAndConditions> {
        return termsAndConditionsRepository.initialize()
    }
}
