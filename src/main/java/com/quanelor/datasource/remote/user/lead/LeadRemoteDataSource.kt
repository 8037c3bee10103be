/*
 * Declares the suspending remote call that submits a LeadInfo and returns the creation result
 * wrapped in a Response.
 */
package com.quanelor.datasource.remote.user.lead

import com.quanelor.data.common.Response
import com.quanelor.data.user.lead.LeadCreationResult
import com.quanelor.data.user.lead.LeadInfo

interface LeadRemoteDataSource {
    suspend fun addLead(leadInfo: LeadInfo): Response<LeadCreationResult>
}
