/*
 * Keeps, for each sort filter type, a text label for its ascending direction and one for its
 * descending direction in a private SharedPreferences file. The key for each label is the type's
 * key, then "_", then "asc" or "desc", so a type with key "price" uses "price_asc" and
 * "price_desc". The two read methods never return null: a missing entry comes back as an empty
 * label. Calling update writes both labels for one type at once, and clean wipes every type's
 * labels.
 */
package com.quanelor.localdatasource.sortfilter

import android.content.Context
import androidx.core.content.edit
import com.quanelor.data.sortfilter.ListingSortFilterDirection
import com.quanelor.data.sortfilter.ListingSortFilterDirectionLabel
import com.quanelor.data.sortfilter.ListingSortFilterType
import com.quanelor.datasource.local.sortfilter.ListingSortFilterDirectionLabelLocalDataSource

class ListingSortFilterDirectionLabelLocalDataSourceImpl(private val context: Context) :
    ListingSortFilterDirectionLabelLocalDataSource {

    /**
     * The direction object is built here rather than read from storage, so only the label text is
     * persisted. If no entry exists, orEmpty turns the null into "", so a type that was never
     * stored and a type stored with an empty label look the same.
     */
    override fun getAscendingLabel(listingSortFilterType: ListingSortFilterType): ListingSortFilterDirectionLabel {
        val preferences =
            context.getSharedPreferences(LISTING_SORT_FILTER_DIRECTION_PREFERENCES, Context.MODE_PRIVATE)
        return preferences.getString(
            listingSortFilterType.key + KEY_SEPARATOR + ASCENDING,
            null
        )
            .orEmpty().let { label ->
                ListingSortFilterDirectionLabel(
                    ListingSortFilterDirection.Ascending(),
                    label
                )
            }
    }

    /**
     * This mirrors getAscendingLabel with the "desc" suffix. Both functions must build keys the
     * same way update does, or reads will miss the stored values.
     */
    override fun getDescendingLabel(listingSortFilterType: ListingSortFilterType): ListingSortFilterDirectionLabel {
        val preferences =
            context.getSharedPreferences(LISTING_SORT_FILTER_DIRECTION_PREFERENCES, Context.MODE_PRIVATE)
        return preferences.getString(
            listingSortFilterType.key + KEY_SEPARATOR + DESCENDING,
            null
        )
            .orEmpty().let { label ->
                ListingSortFilterDirectionLabel(
                    ListingSortFilterDirection.Descending(),
                    label
                )
            }
    }

    /**
     * Only the label text of each argument is stored. Their direction fields are ignored, so the
     * direction a label is read back under depends only on which parameter it was passed in.
     */
    override fun update(
        listingSortFilterType: ListingSortFilterType,
        ascendingLabel: ListingSortFilterDirectionLabel,
        descendingLabel: ListingSortFilterDirectionLabel
    ) {
        val ascendingKey = listingSortFilterType.key + KEY_SEPARATOR + ASCENDING
        val descendingKey = listingSortFilterType.key + KEY_SEPARATOR + DESCENDING
        // Both puts happen inside one edit block, so they are applied together. The core-ktx edit
        // uses apply() by default, which writes to disk asynchronously.
        return context.getSharedPreferences(LISTING_SORT_FILTER_DIRECTION_PREFERENCES, Context.MODE_PRIVATE).edit {
            putString(ascendingKey, ascendingLabel.label)
            putString(descendingKey, descendingLabel.label)
        }
    }

    /**
     * clear() removes every key in this preferences file, which means the labels of all types, not
     * just one.
     */
    override fun clean() {
        context.getSharedPreferences(LISTING_SORT_FILTER_DIRECTION_PREFERENCES, Context.MODE_PRIVATE).edit {
            clear()
        }
    }

    companion object {
        private const val ASCENDING = "asc"
        private const val DESCENDING = "desc"
        private const val KEY_SEPARATOR = "_"
        private const val LISTING_SORT_FILTER_DIRECTION_PREFERENCES = "listingSortFilterDirections"
    }
}
