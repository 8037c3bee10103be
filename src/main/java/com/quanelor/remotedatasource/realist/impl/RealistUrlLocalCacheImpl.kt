/*
 * Stores Realist URLs as strings in the private SharedPreferences file appStateZ, keyed by the
 * remote config map keys.
 */
package com.quanelor.remotedatasource.realist.impl

import android.content.Context
import android.content.SharedPreferences
import com.quanelor.remotedatasource.realist.RealistUrlLocalCache

class RealistUrlLocalCacheImpl(private val context: Context): RealistUrlLocalCache {

    override fun update(urlMap: Map<String, String>) {
        // Each entry is written with its own apply call; keys absent from the new map keep their
        // old stored values.
        for (key in urlMap.keys) {
            urlMap[key]?.let { this.addUrl(key, it) }
        }
    }

    private fun addUrl(key: String, value: String) {
        val mPrefs: SharedPreferences = context.getSharedPreferences("appStateZ", Context.MODE_PRIVATE)
        val mEditor = mPrefs.edit()
        mEditor.putString(key, value)
        mEditor.apply()
    }

    override fun getUrl(key: String): String {
        val value: String? = context.getSharedPreferences("appStateZ", Context.MODE_PRIVATE)
            .getString(key, "")
        // An unknown key yields the default empty string.
        return value ?: ""
    }
}
