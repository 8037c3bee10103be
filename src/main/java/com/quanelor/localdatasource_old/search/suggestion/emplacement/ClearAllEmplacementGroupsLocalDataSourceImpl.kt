/*
 * Wipes every stored emplacement suggestion group by clearing the whole
 * "suggestionEmplacementGroups" preferences file, the same file the Get and Update emplacement
 * data sources use.
 */
package com.quanelor.localdatasource_old.search.suggestion.emplacement

import android.content.Context
import com.quanelor.interactor_old.datasource.local.search.suggestion.emplacement.ClearAllEmplacementGroupsLocalDataSource

internal class ClearAllEmplacementGroupsLocalDataSourceImpl(private val context: Context) :
    ClearAllEmplacementGroupsLocalDataSource {

    override fun clear() {
        // apply() persists asynchronously, so clear() returns before the disk write finishes,
        // though later reads in the process already see the empty file.
        context.getSharedPreferences(EMPLACEMENT_SUGGESTIONS_GROUPS, Context.MODE_PRIVATE).edit()
            .clear()
            .apply()
    }

    private companion object {
        private const val EMPLACEMENT_SUGGESTIONS_GROUPS = "suggestionEmplacementGroups"
    }
}
