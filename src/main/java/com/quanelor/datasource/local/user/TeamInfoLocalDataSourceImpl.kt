/*
 * Saves team info as a JSON string written by kotlinx Json under one key of a named Settings
 * store, and decodes it on get. An empty-string default for the missing key sends absent data to
 * the caller's default, and each call creates the store anew from the factory.
 */
package com.quanelor.datasource.local.user

import com.quanelor.data.user.TeamInfo
import com.russhwolf.settings.Settings
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class TeamInfoLocalDataSourceImpl(
	private val settingsFactory: Settings.Factory,
) : TeamInfoLocalDataSource {

	override fun update(teamInfo: TeamInfo) {
		settingsFactory.create(DATA_SOURCE_NAME)
			.putString(TEAM_INFO_DATA_KEY, Json.encodeToString(teamInfo))
	}

	override fun get(default: TeamInfo): TeamInfo {
		val teamInfoJson =
			settingsFactory.create(DATA_SOURCE_NAME).getString(TEAM_INFO_DATA_KEY, JSON_DEFAULT_VALUE)

		// Whitespace-only text also counts as absent here, not only the empty default.
		return if (teamInfoJson.isNotBlank()) {
			// Text that is not valid TeamInfo JSON makes this throw rather than fall back.
			Json.decodeFromString<TeamInfo>(teamInfoJson)
		} else {
			default
		}
	}

	override fun clear() {
		settingsFactory.create(DATA_SOURCE_NAME).clear()
	}

	private companion object {

		const val DATA_SOURCE_NAME = "team_info"
		const val TEAM_INFO_DATA_KEY = "team_info_data"
		const val JSON_DEFAULT_VALUE = ""
	}
}
