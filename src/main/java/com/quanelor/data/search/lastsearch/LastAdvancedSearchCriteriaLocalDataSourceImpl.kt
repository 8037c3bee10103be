/*
 * Stores the last advanced search criteria as one JSON string under a single key in the private
 * "appStateZ" preferences. update writes the string, get parses it back, and clear deletes it.
 */
package com.quanelor.data.search.lastsearch

import android.content.Context
import com.quanelor.datasource.local.search.LastAdvancedSearchCriteriaLocalDataSource
import com.quanelor.localdatasource_old.utility.JsonJavaMapper
import org.json.JSONObject

internal class LastAdvancedSearchCriteriaLocalDataSourceImpl(
    private val context: Context
) : LastAdvancedSearchCriteriaLocalDataSource {

    override fun get(): Map<String, Any>? {
        val preferences = context.getSharedPreferences("appStateZ", Context.MODE_PRIVATE)
        // If no entry is stored, including after clear, this returns null.
        val criteria = preferences.getString("LAST_SEARCH_CRITERIA_NORMAL", null) ?: return null

        return try {
            JsonJavaMapper.getJavaFromJSON(JSONObject(criteria)) as Map<String, Any>
        } catch (e: Exception){
            null
        }
    }

    override fun update(searchCriteria: Map<String, Any>) {
        try {
            val preferences = context.getSharedPreferences("appStateZ", Context.MODE_PRIVATE)
            val editor = preferences.edit()
            editor.putString("LAST_SEARCH_CRITERIA_NORMAL", JsonJavaMapper.getJSONFromJava(searchCriteria).toString())
            // apply updates memory at once and writes to disk in the background.
            editor.apply()
        } catch (e: Exception){ }
    }

    override fun clear() {
        val editor = context.getSharedPreferences("appStateZ", Context.MODE_PRIVATE).edit()
        editor.remove("LAST_SEARCH_CRITERIA_NORMAL")
        editor.apply()
    }
}
