/*
 * Keeps whether the parcel layer is shown as one boolean in the private "appStateZ" shared
 * preferences, under a key different from the flood zone keys. isVisible reads the flag, and
 * setVisible and setHidden store true or false. Because nothing is cached here, every instance
 * reads and writes the same stored flag.
 */
package com.quanelor.data.search.results.map

import android.content.Context
import com.quanelor.datasource.local.search.map.parcel.ParcelVisibilityLocalDataSource

class ParcelVisibilityLocalDataSourceImpl(
    private val context: Context
) : ParcelVisibilityLocalDataSource {
    override fun isVisible(): Boolean {
        val sharedPref = context.getSharedPreferences("appStateZ", Context.MODE_PRIVATE)
        // Defaults to true, the opposite of the flood zone layer, so parcels show until setHidden
        // is called.
        return sharedPref.getBoolean(PARCEL_VISIBILITY_KEY, true)
    }

    override fun setVisible() {
        val sharedPref = context.getSharedPreferences("appStateZ", Context.MODE_PRIVATE)
        with(sharedPref.edit()) {
            putBoolean(PARCEL_VISIBILITY_KEY, true)
            apply()
        }
    }

    override fun setHidden() {
        val sharedPref = context.getSharedPreferences("appStateZ", Context.MODE_PRIVATE)
        with(sharedPref.edit()) {
            putBoolean(PARCEL_VISIBILITY_KEY, false)
            apply()
        }
    }

    companion object {
        private const val PARCEL_VISIBILITY_KEY = "PARCEL_VISIBILITY_KEY"
    }
}
