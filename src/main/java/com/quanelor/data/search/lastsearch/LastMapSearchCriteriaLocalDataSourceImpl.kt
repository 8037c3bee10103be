/*
 * Follows the same storage pattern as the advanced-search source but uses the map key, so the two
 * last searches are kept apart within "appStateZ".
 */
package com.quanelor.data.search.lastsearch

import android.content.Context
import com.quanelor.datasource.local.search.LastMapSearchCriteriaLocalDataSource
import com.quanelor.localdatasource_old.utility.JsonJavaMapper
import org.json.JSONException
import org.json.JSONObject

internal class LastMapSearchCriteriaLocalDataSourceImpl(
        private val context: Context
) : LastMapSearchCriteriaLocalDataSource {

    override fun get(): Map<String, Any>? {
        val preferences = context.getSharedPreferences("appStateZ", Context.MODE_PRIVATE)
        // If nothing is stored, including after clear, this returns null.
        val criteria = preferences.getString("LAST_SEARCH_CRITERIA_MAP", null) ?: return null

        return try {
            JsonJavaMapper.getJavaFromJSON(JSONObject(criteria)) as Map<String, Any>
        } catch (e : JSONException){
            null
        }
    }

    override fun update(searchCriteria: Map<String, Any>) {
        try {
            val preferences = context.getSharedPreferences("appStateZ", Context.MODE_PRIVATE)
            val editor = preferences.edit()
            editor.putString("LAST_SEARCH_CRITERIA_MAP", JsonJavaMapper.getJSONFromJava(searchCriteria).toString())
            editor.apply()
        } catch (e: JSONException){ }
    }

    override fun clear() {
        val editor = context.getSharedPreferences("appStateZ", Context.MODE_PRIVATE).edit()
        editor.remove("LAST_SEARCH_CRITERIA_MAP")
        // apply writes in the background, but get sees the removal at once.
        editor.apply()
    }
}
