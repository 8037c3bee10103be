/*
 * Reads one URL string from the "appStateZ" preferences, a different file from the notification
 * sources, and deletes that entry on clear.
 */
package com.quanelor.datasource.local.migration.overriddenurl

import android.content.Context

class OverriddenUrlLegacyLocalDataSourceImpl(context: Context) :
    OverriddenUrlLegacyLocalDataSource {

    private val context = context

    companion object {
        private const val SHARED_PREFERENCES_NAME = "appStateZ"

        private const val OVERRIDEN_HTTPS_URL_KEY = "OVERRIDEN_HTTP_URL_KEY"
    }

    /**
     * An absent key returns the empty default, so the result is never null.
     */
    override fun getOverriddenUrl(): String =
        context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
            .getString(OVERRIDEN_HTTPS_URL_KEY, "") ?: ""

    /**
     * apply updates the in-memory copy at once and writes it to disk in the background.
     */
    override fun clear() {
        val editor = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
        editor.remove(OVERRIDEN_HTTPS_URL_KEY)
        editor.apply()
    }
}
