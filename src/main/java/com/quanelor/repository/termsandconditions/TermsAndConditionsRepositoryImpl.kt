/*
 * Fetches the terms and conditions from the remote source and, on success, stores them locally
 * before returning the same value. A remote failure comes back as a new Failure carrying the same
 * throwable, and local storage is left untouched.
 */
package com.quanelor.repository.termsandconditions

import com.quanelor.data.common.Response
import com.quanelor.data.termsAndConditions.TermsAndConditions
import com.quanelor.datasource.local.termsandconditions.TermsAndConditionsLocalDataSource
import com.quanelor.datasource.remote.termsandconditions.TermsAndConditionsRemoteDataSource
import com.quanelor.repository.TermsAndConditionsRepository

class TermsAndConditionsRepositoryImpl(
    private val termsAndConditionsRemoteDataSource: TermsAndConditionsRemoteDataSource,
    private val termsAndConditionsLocalDataSource: TermsAndConditionsLocalDataSource
) : TermsAndConditionsRepository {
    override suspend fun initialize(): Response<TermsAndConditions> =
        when (val getTermsAndConditionsResponse = termsAndConditionsRemoteDataSource.getTermsAndConditions()) {
            is Response.Success -> {
                val termsAndConditions = getTermsAndConditionsResponse.value
                // Local storage is written before the Success is built, so a failed fetch never
                // overwrites what is already stored.
                termsAndConditionsLocalDataSource.update(termsAndConditions)
                Response.Success(value = termsAndConditions)
            }
            is Response.Failure -> Response.Failure(throwable = getTermsAndConditionsResponse.throwable)
        }
}
