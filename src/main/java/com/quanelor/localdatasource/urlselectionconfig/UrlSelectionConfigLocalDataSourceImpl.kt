/*
 * Keeps one boolean flag in the private "defaultListingsSortFilters" SharedPreferences file, which
 * every method reopens. update writes the flag and clear deletes it, both through apply.
 */
package com.quanelor.localdatasource.urlselectionconfig

import android.content.Context
import com.quanelor.datasource.local.urlselectionconfig.UrlSelectionConfigLocalDataSource

class UrlSelectionConfigLocalDataSourceImpl(
    private val context: Context
) : UrlSelectionConfigLocalDataSource {

    companion object {
        private const val FORCE_USE_APP_CONFIG_URL_KEY = "FORCE_USE_APP_CONFIG_URL_KEY"
    }

    override fun getIsForceAppConfigUrl(): Boolean {
        val sharedPref = context.getSharedPreferences("defaultListingsSortFilters", Context.MODE_PRIVATE)
        // A missing key reads as true, so the flag is on before the first update and again after
        // clear.
        return sharedPref.getBoolean(FORCE_USE_APP_CONFIG_URL_KEY, true)
    }

    override fun update(forceAppConfigUrl: Boolean) {
        val sharedPref = context.getSharedPreferences("defaultListingsSortFilters", Context.MODE_PRIVATE)
        with(sharedPref.edit()) {
            putBoolean(FORCE_USE_APP_CONFIG_URL_KEY, forceAppConfigUrl)
            // apply changes the in-memory copy at once and writes to disk in the background, so a
            // get right after update already sees the new value.
            apply()
        }
    }

    override fun clear() {
        val sharedPref = context.getSharedPreferences("defaultListingsSortFilters", Context.MODE_PRIVATE)
        with(sharedPref.edit()) {
            remove(FORCE_USE_APP_CONFIG_URL_KEY)
            apply()
        }
    }
}
