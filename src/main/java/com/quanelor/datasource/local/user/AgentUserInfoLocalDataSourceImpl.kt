/*
 * Caches agent user info as kotlinx JSON under one key of a named Settings store. Every call
 * recreates the store from the factory, get falls back to the passed info when the stored text is
 * blank, and clear wipes the store.
 */
package com.quanelor.datasource.local.user

import com.quanelor.data.user.AgentUserInfo
import com.russhwolf.settings.Settings
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class AgentUserInfoLocalDataSourceImpl(
	private val settingsFactory: Settings.Factory,
) : AgentUserInfoLocalDataSource {

	override fun update(agentUserInfo: AgentUserInfo) {
		settingsFactory.create(DATA_SOURCE_NAME)
			.putString(AGENT_USER_INFO_DATA_KEY, Json.encodeToString(agentUserInfo))
	}

	override fun get(info: AgentUserInfo?): AgentUserInfo? {
		val agentUserInfoJson =
			settingsFactory.create(DATA_SOURCE_NAME).getString(AGENT_USER_INFO_DATA_KEY, JSON_DEFAULT_VALUE)

		// A missing key reads as the empty default, so blank text means nothing was saved or the
		// store was cleared.
		return if (agentUserInfoJson.isNotBlank()) {
			// Malformed text makes decodeFromString throw instead of falling back to info.
			Json.decodeFromString<AgentUserInfo?>(agentUserInfoJson)
		} else {
			info
		}
	}

	override fun clear() {
		settingsFactory.create(DATA_SOURCE_NAME).clear()
	}

	private companion object {

		const val DATA_SOURCE_NAME = "agent_user_info"
		const val AGENT_USER_INFO_DATA_KEY = "agent_user_info_data"
		const val JSON_DEFAULT_VALUE = ""
	}
}
