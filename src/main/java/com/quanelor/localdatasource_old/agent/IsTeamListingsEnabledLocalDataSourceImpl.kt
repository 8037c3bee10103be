/*
 * Keeps a single team-listings flag in the shared app preferences file, under its own key.
 */
package com.quanelor.localdatasource_old.agent

import android.content.Context

import com.quanelor.interactor_old.datasource.local.agent.IsTeamListingsEnabledLocalDataSource
import com.quanelor.localdatasource_old.LocalDataSourceConstant.APP_STORE_NAME

class IsTeamListingsEnabledLocalDataSourceImpl(
    private val context: Context
) : IsTeamListingsEnabledLocalDataSource {

    override fun get(): Boolean {
        val preferences = context.getSharedPreferences(APP_STORE_NAME, Context.MODE_PRIVATE)
        // Reads as false when the flag has never been set or has been cleared.
        return preferences.getBoolean(IS_TEAM_LISTINGS_ENABLED_KEY, false)
    }

    override fun update(enabled: Boolean) {
        val editor = context.getSharedPreferences(APP_STORE_NAME, Context.MODE_PRIVATE).edit()
        editor.putBoolean(IS_TEAM_LISTINGS_ENABLED_KEY, enabled)
        editor.apply()
    }

    /**
     * Removes the key instead of writing false. get() then gives false through its default.
     */
    override fun clear() {
        val editor = context.getSharedPreferences(APP_STORE_NAME, Context.MODE_PRIVATE).edit()
        editor.remove(IS_TEAM_LISTINGS_ENABLED_KEY)
        editor.apply()
    }

    companion object {
        private const val IS_TEAM_LISTINGS_ENABLED_KEY = "is_team_listings_enabled"
    }
}
