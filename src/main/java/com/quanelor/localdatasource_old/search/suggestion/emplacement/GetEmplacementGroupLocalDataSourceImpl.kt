/*
 * Looks up one emplacement suggestion group by id in the "suggestionEmplacementGroups" preferences
 * file, where each group is kept as a Gson JSON string under its own id, and rebuilds it as an
 * AutoCompleteGroup.
 */
package com.quanelor.localdatasource_old.search.suggestion.emplacement

import android.content.Context
import com.google.gson.Gson
import com.quanelor.data.autocompletegroup.AutoCompleteGroup
import com.quanelor.datasource.local.search.suggestion.emplacement.GetEmplacementGroupLocalDataSource

internal class GetEmplacementGroupLocalDataSourceImpl(private val context: Context) :
    GetEmplacementGroupLocalDataSource {

    /**
     * When nothing is stored under groupId, getString yields null and the ?.let skips
     * deserialization, so null is returned.
     */
    override fun get(groupId: String): AutoCompleteGroup? {
        return context.getSharedPreferences(EMPLACEMENT_SUGGESTIONS_GROUPS, Context.MODE_PRIVATE)
            .getString(groupId, null)
            ?.let { group -> deserializeFromJson(group) }
    }

    private fun deserializeFromJson(jsonString: String): AutoCompleteGroup {
        return Gson().fromJson(jsonString, AutoCompleteGroup::class.java)
    }

    private companion object {
        private const val EMPLACEMENT_SUGGESTIONS_GROUPS = "suggestionEmplacementGroups"
    }
}
