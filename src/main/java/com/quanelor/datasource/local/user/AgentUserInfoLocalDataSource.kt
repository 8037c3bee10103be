/*
 * Contract for caching agent user info, whose get returns the given fallback, null by default,
 * when nothing is stored.
 */
package com.quanelor.datasource.local.user

import com.quanelor.data.user.AgentUserInfo

interface AgentUserInfoLocalDataSource {

	fun update(agentUserInfo: AgentUserInfo)
	fun get(info: AgentUserInfo? = null): AgentUserInfo?
	fun clear()
}
