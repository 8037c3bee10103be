/*
 * Groups a user, branding config and agent info into one value, each with a default.
 */
package com.quanelor.data.branding

import com.quanelor.data.user.AgentUserInfo
import com.quanelor.data.user.User

data class BrokerLinkActivationResult(
    val user: User = User.EmptyInfo,
    val brandingConfig: BrandingConfig = BrandingConfig(),
    val agentUserInfo: AgentUserInfo = AgentUserInfo()
)
