/*
 * Reads and writes one HotsheetConfig as Gson JSON under its own key in the "appStateZ"
 * preferences file, which the days-on-market banner source also uses with a different key. get
 * falls back to a default-constructed config when nothing is stored, update overwrites the JSON,
 * and clear removes only this key.
 */
package com.quanelor.localdatasource_old.hotsheet

import android.content.Context
import androidx.core.content.edit
import com.google.gson.Gson
import com.quanelor.data_old.hotsheet.HotsheetConfig
import com.quanelor.interactor_old.datasource.local.hotsheet.HotsheetConfigLocalDataSource

class HotsheetConfigLocalDataSourceImpl(
    private val context: Context
) : HotsheetConfigLocalDataSource {
    companion object {
        private const val FILE_NAME = "appStateZ"
        private const val HOTSHEET_CONFIG_KEY = "hotsheet_config"
    }

    override fun get(): HotsheetConfig = context
        .getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
        .let { prefs ->
            deserialize(prefs.getString(HOTSHEET_CONFIG_KEY, null))
        }

    override fun update(config: HotsheetConfig) = context
        .getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
        .edit {
            putString(HOTSHEET_CONFIG_KEY, serialize(config))
        }

    override fun clear() = context
        .getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
        .edit {
            remove(HOTSHEET_CONFIG_KEY)
        }

    private fun deserialize(jsonString: String?): HotsheetConfig {
        // No stored string, as before any update or after clear, gives HotsheetConfig() instead of
        // null.
        if (jsonString == null) return HotsheetConfig()
        return Gson().fromJson(jsonString, HotsheetConfig::class.java)
    }

    private fun serialize(data: HotsheetConfig): String {
        return Gson().toJson(data)
    }
}
