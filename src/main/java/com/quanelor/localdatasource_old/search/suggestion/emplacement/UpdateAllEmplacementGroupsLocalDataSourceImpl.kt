/*
 * Replaces the entire stored set of emplacement suggestion groups with the given list, writing
 * each group as Gson JSON under its id so GetEmplacementGroupLocalDataSourceImpl can fetch one by
 * id.
 */
package com.quanelor.localdatasource_old.search.suggestion.emplacement

import android.content.Context
import com.google.gson.Gson
import com.quanelor.data.autocompletegroup.AutoCompleteGroup
import com.quanelor.interactor_old.datasource.local.search.suggestion.emplacement.UpdateAllEmplacementGroupsLocalDataSource

internal class UpdateAllEmplacementGroupsLocalDataSourceImpl(private val context: Context) :
    UpdateAllEmplacementGroupsLocalDataSource {

    // Method to serialize the object to JSON
    private fun serializeToJson(autoCompleteGroup: AutoCompleteGroup): String {
        return Gson().toJson(autoCompleteGroup)
    }

    override fun save(autoCompleteGroups: List<AutoCompleteGroup>) {
        val prefs =
            context.getSharedPreferences(EMPLACEMENT_SUGGESTIONS_GROUPS, Context.MODE_PRIVATE)
        val editor = prefs.edit()

        // An editor applies clear() before its puts, whatever the call order, so groups missing
        // from the new list are dropped and an empty list leaves the file empty; groups sharing an
        // id keep only the last one written.
        editor.clear()
        autoCompleteGroups.forEach { autocompleteGroup ->
            editor.putString(autocompleteGroup.id, serializeToJson(autocompleteGroup))
        }

        editor.apply()
    }

    private companion object {
        private const val EMPLACEMENT_SUGGESTIONS_GROUPS = "suggestionEmplacementGroups"
    }
}
