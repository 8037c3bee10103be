/*
 * Stores the ascending and descending label text for each sort filter type in the
 * "listingSortFilterDirections" preferences file. Keys are the type's key plus an "_asc" or
 * "_desc" suffix, so both getters and update must build them the same way. update writes both
 * labels in one edit, and clean empties the whole file.
 */
package com.quanelor.localdatasource_old.sortfilter

import android.content.Context
import androidx.core.content.edit
import com.quanelor.data.sortfilter.ListingSortFilterDirection
import com.quanelor.data.sortfilter.ListingSortFilterDirectionLabel
import com.quanelor.data_old.sortfilter.ListingSortFilterType
import com.quanelor.interactor_old.datasource.local.sortfilter.ListingSortFilterDirectionLabelLocalDataSource

internal class ListingSortFilterDirectionLabelLocalDataSourceImpl(
    private val context: Context,
) : ListingSortFilterDirectionLabelLocalDataSource {

    override fun getAscendingLabel(
        listingSortFilterType: ListingSortFilterType,
    ): ListingSortFilterDirectionLabel {
        // If the type's key were "price", the key would be "price_asc".
        val ascendingLabelKey = "${listingSortFilterType.key}_$ASCENDING"

        return context.getSharedPreferences("listingSortFilterDirections", Context.MODE_PRIVATE)
            .getString(ascendingLabelKey, null)
            .orEmpty()
            .let {
                ListingSortFilterDirectionLabel(ListingSortFilterDirection.Ascending(), it)
            }
    }

    override fun getDescendingLabel(
        listingSortFilterType: ListingSortFilterType,
    ): ListingSortFilterDirectionLabel {
        // Same scheme as the ascending key, with "_desc" as the suffix.
        val descendingLabelKey = "${listingSortFilterType.key}_$DESCENDING"

        return context.getSharedPreferences("listingSortFilterDirections", Context.MODE_PRIVATE)
            .getString(descendingLabelKey, null)
            .orEmpty()
            .let {
                ListingSortFilterDirectionLabel(ListingSortFilterDirection.Descending(), it)
            }
    }

    override fun update(
        listingSortFilterType: ListingSortFilterType,
        ascendingLabel: ListingSortFilterDirectionLabel,
        descendingLabel: ListingSortFilterDirectionLabel,
    ) {
        val ascendingLabelKey = "${listingSortFilterType.key}_$ASCENDING"
        val descendingLabelKey = "${listingSortFilterType.key}_$DESCENDING"

        context.getSharedPreferences(
            "listingSortFilterDirections",
            Context.MODE_PRIVATE,
        ).edit {
            // Both puts sit in one edit block, which applies them together asynchronously when the
            // block ends.
            putString(ascendingLabelKey, ascendingLabel.label)
            putString(descendingLabelKey, descendingLabel.label)
        }
    }

    override fun clean() {
        context.getSharedPreferences(
            "listingSortFilterDirections",
            Context.MODE_PRIVATE,
        ).edit {
            // Clears every key in the file, so labels for all sort filter types are removed.
            clear()
        }
    }

    private companion object {
        private const val ASCENDING = "asc"
        private const val DESCENDING = "desc"
    }
}
