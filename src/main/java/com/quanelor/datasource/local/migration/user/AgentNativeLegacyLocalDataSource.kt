/*
 * Contract for reading, then clearing, a legacy username-and-password agent user.
 */
package com.quanelor.datasource.local.migration.user

import com.quanelor.data.user.User

interface AgentNativeLegacyLocalDataSource {

    fun getUser(): User.Agent.Native?
    fun clear()
}
