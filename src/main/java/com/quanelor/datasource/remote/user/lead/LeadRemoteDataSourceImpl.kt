/*
 * Submits a new lead remotely by converting the LeadInfo into its remote entity form and passing
 * it to the add-lead API client.
 */
package com.quanelor.datasource.remote.user.lead

import com.quanelor.data.common.Response
import com.quanelor.data.user.lead.LeadCreationResult
import com.quanelor.data.user.lead.LeadInfo
import com.quanelor.datasource.remote.user.lead.addlead.AddLeadApiClient
import com.quanelor.datasource.remote.user.lead.addlead.data.LeadInfoRemoteEntityMapper

class LeadRemoteDataSourceImpl(
    private val addLeadApiClient: AddLeadApiClient,
    private val leadInfoRemoteEntityMapper: LeadInfoRemoteEntityMapper
) : LeadRemoteDataSource {

    /**
     * The client's Response is returned unchanged, so neither successes nor failures are remapped
     * here.
     */
    override suspend fun addLead(leadInfo: LeadInfo): Response<LeadCreationResult> =
        addLeadApiClient.addLead(leadInfoRemoteEntityMapper.toRemoteEntity(leadInfo))
}
