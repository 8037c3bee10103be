/*
 * Backs the terms-version contract with the shared "appState" preferences file, which other legacy
 * readers also use, so clear removes only this one key.
 */
package com.quanelor.datasource.local.migration.terms

import android.content.Context

class TermsAndConditionsLegacyLocalDataSourceImpl(
    private val context: Context
) : TermsAndConditionsLegacyLocalDataSource {

    override fun getVersion(): String {
        val sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)

        // A missing key gives an empty string, never null, so callers test for emptiness rather
        // than null.
        return sharedPreferences.getString(TERMS_VERSION_KEY, "").orEmpty()
    }

    override fun clear() {
        val sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
        sharedPreferences.edit().apply {
            remove(TERMS_VERSION_KEY)
            apply()
        }
    }

    companion object {

        private const val SHARED_PREFERENCES_NAME = "appState"
        private const val TERMS_VERSION_KEY = "TERMS_VERSION"
    }
}
