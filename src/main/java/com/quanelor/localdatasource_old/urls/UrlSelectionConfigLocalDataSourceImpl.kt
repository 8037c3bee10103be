/*
 * Stores and reads one boolean flag in the private "defaultListingsSortFilters" shared preferences
 * file; all three methods open that same file by name, so a value written by update is what
 * getIsForceAppConfigUrl later returns.
 */
package com.quanelor.localdatasource_old.urls

import android.content.Context
import com.quanelor.interactor_old.datasource.local.urls.UrlSelectionConfigLocalDataSource

internal class UrlSelectionConfigLocalDataSourceImpl(
	private val context: Context
) : UrlSelectionConfigLocalDataSource {

	companion object {
		private const val FORCE_USE_APP_CONFIG_URL_KEY = "FORCE_USE_APP_CONFIG_URL_KEY"
	}

	/**
	 * If the key was never written or was removed by clear, this returns true.
	 */
	override fun getIsForceAppConfigUrl(): Boolean =
		context.getSharedPreferences("defaultListingsSortFilters", Context.MODE_PRIVATE)
			.getBoolean(FORCE_USE_APP_CONFIG_URL_KEY, true)


	override fun update(forceAppConfigUrl: Boolean) {
		with(context.getSharedPreferences("defaultListingsSortFilters", Context.MODE_PRIVATE)
			.edit()) {
			putBoolean(FORCE_USE_APP_CONFIG_URL_KEY, forceAppConfigUrl)
			// apply writes asynchronously; a read made right after sees the new value in memory.
			apply()
		}
	}


	/**
	 * After removal, reads fall back to the default of true, not to false.
	 */
	override fun clear() {
		with(context.getSharedPreferences("defaultListingsSortFilters", Context.MODE_PRIVATE)
			.edit()) {
			remove(FORCE_USE_APP_CONFIG_URL_KEY)
			apply()
		}
	}
}
