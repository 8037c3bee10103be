/*
 * Logs a lead creation remotely. The LeadCreationType is mapped to a lead message type, and the
 * API client's getMessage is then called with that type.
 */
package com.quanelor.datasource.remote.user.lead

import com.quanelor.data.common.Response
import com.quanelor.data.user.lead.LeadCreationType
import com.quanelor.datasource.remote.user.lead.message.LeadMessageApiClient
import com.quanelor.datasource.remote.user.lead.message.data.LeadMessageTypeRemoteEntityMapper

class LeadCreationLoggerRemoteDataSourceImpl(
    private val leadMessageApiClient: LeadMessageApiClient,
    private val leadMessageTypeRemoteEntityMapper: LeadMessageTypeRemoteEntityMapper
) : LeadCreationLoggerRemoteDataSource {

    override suspend fun sendLog(type: LeadCreationType): Response<Unit> {
        val leadMessageType = leadMessageTypeRemoteEntityMapper.toLeadMessageTypeRemoteEntity(type)
        // Any successful payload is discarded and replaced by Unit. A failure is rewrapped with
        // the same throwable, so its cause reaches the caller.
        return when (val response = leadMessageApiClient.getMessage(leadMessageType)) {
            is Response.Success -> Response.Success(Unit)
            is Response.Failure -> Response.Failure(response.throwable)
        }
    }
}
