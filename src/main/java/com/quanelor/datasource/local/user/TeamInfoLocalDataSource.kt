/*
 * Contract for caching team info, whose get falls back to a fresh TeamInfo unless another default
 * is given.
 */
package com.quanelor.datasource.local.user

import com.quanelor.data.user.TeamInfo

interface TeamInfoLocalDataSource {

	fun update(teamInfo: TeamInfo)
	fun get(default: TeamInfo = TeamInfo()): TeamInfo
	fun clear()
}
