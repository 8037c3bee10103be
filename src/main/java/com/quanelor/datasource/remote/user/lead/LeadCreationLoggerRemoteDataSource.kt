/*
 * Declares a suspending call that logs a lead creation type remotely and reports only success or
 * failure.
 */
package com.quanelor.datasource.remote.user.lead

import com.quanelor.data.common.Response
import com.quanelor.data.user.lead.LeadCreationType

interface LeadCreationLoggerRemoteDataSource {
    suspend fun sendLog(type: LeadCreationType): Response<Unit>
}
