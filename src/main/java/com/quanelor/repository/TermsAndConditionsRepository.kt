/*
 * Contract that loads the terms and conditions and wraps the outcome in a Response.
 */
package com.quanelor.repository

import com.quanelor.data.common.Response
import com.quanelor.data.termsAndConditions.TermsAndConditions

interface TermsAndConditionsRepository {
    suspend fun initialize(): Response<TermsAndConditions>
}
