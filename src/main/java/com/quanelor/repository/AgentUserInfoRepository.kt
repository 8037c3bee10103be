/*
 * Contract that loads agent user info, with any error carried in a Response.
 */
package com.quanelor.repository

import com.quanelor.data.common.Response
import com.quanelor.data.user.AgentUserInfo

interface AgentUserInfoRepository {
    suspend fun initialize(): Response<AgentUserInfo>
}
