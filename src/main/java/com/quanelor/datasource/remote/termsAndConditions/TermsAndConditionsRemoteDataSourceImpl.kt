/*
 * Implements TermsAndConditionsRemoteDataSource by passing each call straight to
 * GetTermsAndConditionsApiClient.
 */
package com.quanelor.datasource.remote.termsAndConditions

import com.quanelor.data.common.Response
import com.quanelor.data.termsAndConditions.TermsAndConditions
import com.quanelor.datasource.remote.termsandconditions.TermsAndConditionsRemoteDataSource

internal class TermsAndConditionsRemoteDataSourceImpl(
    private val getTermsAndConditionsApiClient: GetTermsAndConditionsApiClient
) : TermsAndConditionsRemoteDataSource {
    
    /**
     * The client's Response comes back unchanged, so failures already arrive wrapped in
     * Response.Failure.
     */
    override suspend fun getTermsAndConditions(): Response<TermsAndConditions> =
        getTermsAndConditionsApiClient.getTermsAndConditions()
}
