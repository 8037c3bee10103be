/*
 * Contract for reading, then clearing, a legacy OAuth agent user.
 */
package com.quanelor.datasource.local.migration.user

import com.quanelor.data.user.User

interface AgentOauthLegacyLocalDataSource {

    fun getUser(): User.Agent.Oauth?
    fun clear()
}
