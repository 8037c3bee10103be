/*
 * Replaces every stored emplacement group with the given list, writing one JSON string per group
 * under its groupId in the "suggestionEmplacementGroups" preferences.
 */
package com.quanelor.localdatasource.search.suggestion.emplacement

import android.content.Context
import com.google.gson.Gson
import com.quanelor.data.search.suggestion.EmplacementGroup
import com.quanelor.datasource.local.search.suggestion.emplacement.UpdateAllEmplacementGroupsLocalDataSource

internal class UpdateAllEmplacementGroupsLocalDataSourceImpl(
    private val context: Context,
) : UpdateAllEmplacementGroupsLocalDataSource {

    override fun save(emplacementGroups: List<EmplacementGroup>) {
        val sharedPreferences = context.getSharedPreferences("suggestionEmplacementGroups", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        // In a single editor, SharedPreferences runs clear before the puts, so groups missing from
        // the new list are dropped. An empty list leaves the file empty.
        editor.clear()
        // If two groups share a groupId, the later one overwrites the earlier.
        emplacementGroups.forEach { emplacementGroup ->
            editor.putString(emplacementGroup.groupId, serializeToJson(emplacementGroup))
        }
        editor.apply()
    }

    private fun serializeToJson(emplacementGroup: EmplacementGroup): String {
        val gson = Gson()
        val json = gson.toJson(emplacementGroup)
        return json
    }

}
