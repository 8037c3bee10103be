/*
 * Keeps the last advanced search criteria as one JSON string under its own key in the shared app
 * preferences file. update converts the map through JsonJavaMapper and writes it, get reads and
 * parses it back, and clear removes it so that get returns null again. All three open the same
 * file, so what update writes is what get later reads.
 */
package com.quanelor.localdatasource_old.search.lastsearch

import android.content.Context
import com.quanelor.interactor_old.datasource.local.search.lastsearch.LastAdvancedSearchCriteriaLocalDataSource
import com.quanelor.localdatasource_old.LocalDataSourceConstant.APP_STORE_NAME
import com.quanelor.localdatasource_old.LocalDataSourceConstant.LAST_ADVANCED_SEARCH_CRITERIA_STORE_NAME
import com.quanelor.localdatasource_old.utility.JsonJavaMapper
import org.json.JSONException
import org.json.JSONObject

class LastAdvancedSearchCriteriaLocalDataSourceImpl(
    private val context: Context
) : LastAdvancedSearchCriteriaLocalDataSource {

    /**
     * Returns null if nothing is stored or the stored JSON is invalid.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): Map<String, Any>? {
        val preferences = context.getSharedPreferences(APP_STORE_NAME, Context.MODE_PRIVATE)
        // Covers both a key that was never written and one that clear removed.
        val criteria = preferences.getString(LAST_ADVANCED_SEARCH_CRITERIA_STORE_NAME, null) ?: return null
        return try {
            // The JSONObject constructor rejects any text that is not a JSON object. The unchecked
            // cast then treats the mapper's result as a string-keyed map.
            JsonJavaMapper.getJavaFromJSON(JSONObject(criteria)) as Map<String, Any>
        } catch (e: JSONException) {
            null
        }
    }

    override fun update(searchCriteria: Map<String, Any>) {
        try {
            val editor = context.getSharedPreferences(APP_STORE_NAME, Context.MODE_PRIVATE).edit()
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background.
            editor.putString(LAST_ADVANCED_SEARCH_CRITERIA_STORE_NAME, JsonJavaMapper.getJSONFromJava(searchCriteria).toString())
            editor.apply()
        } catch (e: JSONException) { }
    }

    override fun clear() {
        val editor = context.getSharedPreferences(APP_STORE_NAME, Context.MODE_PRIVATE).edit()
        editor.remove(LAST_ADVANCED_SEARCH_CRITERIA_STORE_NAME)
        editor.apply()
    }
}
