/*
 * Builds the domain activation result from an activate-broker-link response body and the caller's
 * code. Branding and agent info go through the injected picture and user-info mappers. The user
 * variant is picked locally from the identifiers the response carries.
 */
package com.quanelor.datasource.remote.branding.brokerlink.activation.data.mapper

import com.quanelor.data.branding.BrokerLinkActivationResult
import com.quanelor.data.user.User
import com.quanelor.datasource.remote.branding.brokerlink.activation.response.ActivateBrokerLinkResponse
import com.quanelor.datasource.remote.branding.config.data.PictureRemoteEntity
import com.quanelor.datasource.remote.branding.config.data.mapper.PictureRemoteEntityMapper
import com.quanelor.datasource.remote.userinfo.data.mapper.UserInfoRemoteEntityMapper

class BrokerLinkActivationResultRemoteEntityMapper(
    private val pictureRemoteEntityMapper: PictureRemoteEntityMapper,
    private val userInfoRemoteEntityMapper: UserInfoRemoteEntityMapper
) {

    fun toBrokerLinkActivationResult(
        code: String,
        response: ActivateBrokerLinkResponse.Body
    ) = BrokerLinkActivationResult(
        user = toUser(code, response),
        brandingConfig = pictureRemoteEntityMapper.toBrandingConfig(response.brandingConfig ?: PictureRemoteEntity()),
        agentUserInfo = userInfoRemoteEntityMapper.toAgentUserInfo(response.userInfo)
    )

    private fun toUser(code: String, response: ActivateBrokerLinkResponse.Body): User {
        val agentId = response.agentId ?: ""
        // The first non-blank id wins, in the order contactId, leadId, agentId. For example, a
        // blank contactId with leadId "L1" yields Lead, and no ids at all yield EmptyInfo.
        return when {
            !response.contactId.isNullOrBlank() -> User.Consumer.Branded(agentId = agentId, contactId = response.contactId, code = code)
            !response.leadId.isNullOrBlank() -> User.Consumer.Lead(agentId = agentId, leadId = response.leadId, code = code)
            !response.agentId.isNullOrBlank() -> User.Consumer.HalfBranded(agentId = agentId, code = code)
            else -> User.EmptyInfo
        }
    }
}
