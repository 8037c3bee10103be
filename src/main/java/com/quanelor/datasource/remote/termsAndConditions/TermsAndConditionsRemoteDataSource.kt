/*
 * Declares a suspending fetch of the terms and conditions, wrapped in a Response.
 */
package com.quanelor.datasource.remote.termsandconditions

import com.quanelor.data.common.Response
import com.quanelor.data.termsAndConditions.TermsAndConditions

interface TermsAndConditionsRemoteDataSource {
    suspend fun getTermsAndConditions(): Response<TermsAndConditions>
}
