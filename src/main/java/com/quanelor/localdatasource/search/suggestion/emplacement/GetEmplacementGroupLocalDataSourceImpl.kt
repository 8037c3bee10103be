/*
 * Looks up one EmplacementGroup by id in the "suggestionEmplacementGroups" preferences. Each group
 * there is its own Gson JSON string keyed by its groupId, as written by
 * UpdateAllEmplacementGroupsLocalDataSourceImpl.
 */
package com.quanelor.localdatasource.search.suggestion.emplacement

import android.content.Context
import com.google.gson.Gson
import com.quanelor.data.search.suggestion.EmplacementGroup
import com.quanelor.datasource.local.search.suggestion.emplacement.GetEmplacementGroupLocalDataSource

internal class GetEmplacementGroupLocalDataSourceImpl(
    private val context: Context,
) : GetEmplacementGroupLocalDataSource {

    override fun get(groupId: String): EmplacementGroup? {
        val sharedPreferences = context.getSharedPreferences("suggestionEmplacementGroups", Context.MODE_PRIVATE)
        val jsonString = sharedPreferences.getString(groupId, null)
        // Returns null when no entry exists for groupId, so callers must handle an unknown id.
        return if (jsonString != null) deserializeFromJson(jsonString) else null
    }

    private fun deserializeFromJson(jsonString: String): EmplacementGroup {
        val gson = Gson()
        return gson.fromJson(jsonString, EmplacementGroup::class.java)
    }
}
