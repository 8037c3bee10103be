/*
 * Keeps whether the flood zone layer is shown as one boolean in the private "appStateZ" shared
 * preferences. isVisible reads the flag, and setVisible and setHidden overwrite it with true or
 * false. Nothing is cached in the class, so each call opens the preferences again and every
 * instance sees the same stored value.
 */
package com.quanelor.data.search.results.map

import android.content.Context
import com.quanelor.datasource.local.search.map.floodzone.FloodZoneVisibilityLocalDataSource

class FloodZoneVisibilityLocalDataSourceImpl(
    private val context: Context
): FloodZoneVisibilityLocalDataSource {
    override fun isVisible(): Boolean {
        val sharedPref = context.getSharedPreferences("appStateZ", Context.MODE_PRIVATE)
        // Defaults to false, so the flood zone layer stays hidden until setVisible has been called
        // once.
        return sharedPref.getBoolean(FLOODING_ZONE_VISIBILITY_KEY, false)
    }

    override fun setVisible() {
        val sharedPref = context.getSharedPreferences("appStateZ", Context.MODE_PRIVATE)
        with(sharedPref.edit()) {
            putBoolean(FLOODING_ZONE_VISIBILITY_KEY, true)
            // The write is asynchronous, but isVisible reads the in-memory value and sees the
            // change straight away.
            apply()
        }
    }

    override fun setHidden() {
        val sharedPref = context.getSharedPreferences("appStateZ", Context.MODE_PRIVATE)
        with(sharedPref.edit()) {
            putBoolean(FLOODING_ZONE_VISIBILITY_KEY, false)
            apply()
        }
    }

    companion object {
        private const val FLOODING_ZONE_VISIBILITY_KEY = "FLOODING_ZONE_VISIBILITY_KEY"
    }
}
