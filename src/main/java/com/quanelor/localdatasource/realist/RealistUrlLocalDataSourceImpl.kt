/*
 * Reads and writes a single URL string in the "appStateZ" preferences store, which
 * AppVersionLocalDataSourceImpl also uses under its own key.
 */
package com.quanelor.localdatasource.realist

import android.content.Context
import com.quanelor.datasource.local.realist.RealistUrlLocalDataSource

private const val REALIST_URL = "REALIST_URL"
private const val STORE_NAME = "appStateZ"

class RealistUrlLocalDataSourceImpl(private val context: Context) : RealistUrlLocalDataSource {

    override fun get(): String {
        val sharedPreferences = context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE)
        // A URL that was never stored reads as "", never null.
        return sharedPreferences.getString(REALIST_URL, "") ?: ""
    }

    override fun udpate(url: String) {
        val sharedPreferences = context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE)
        sharedPreferences.edit().apply {
            putString(REALIST_URL, url)
            apply()
        }
    }
}
