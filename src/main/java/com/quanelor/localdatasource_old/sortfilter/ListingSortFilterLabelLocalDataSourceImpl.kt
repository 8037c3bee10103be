/*
 * Persists the list of sort filter labels as one JSON array of strings under a single key in the
 * "listingSortFilters" preferences file. Each label is flattened to "prettyName;typeKey;label" on
 * write and split back on read. On read, the pretty name chooses which ListingSortFilterType
 * subclass to rebuild. get goes through getAll, so every lookup decodes the full stored list.
 */
package com.quanelor.localdatasource_old.sortfilter

import android.content.Context
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quanelor.data_old.sortfilter.ListingSortFilterLabel
import com.quanelor.data_old.sortfilter.ListingSortFilterType
import com.quanelor.interactor_old.datasource.local.sortfilter.ListingSortFilterLabelLocalDataSource

internal class ListingSortFilterLabelLocalDataSourceImpl(
    private val context: Context,
) : ListingSortFilterLabelLocalDataSource {

    /**
     * Compares types with ==; returns the first match, or null when nothing is stored or no entry
     * matches.
     */
    override fun get(listingSortFilterType: ListingSortFilterType): ListingSortFilterLabel? {
        return getAll()
            .firstOrNull { it.listingSortFilterType == listingSortFilterType }
    }

    override fun getAll(): List<ListingSortFilterLabel> {
        val json = context.getSharedPreferences("listingSortFilters", Context.MODE_PRIVATE)
            .getString(SORT_FILTERS_KEY, null) ?: return listOf()

        // The TypeToken keeps the List<String> element type that erasure would otherwise drop, so
        // Gson decodes the entries as strings.
        val type = object : TypeToken<List<String>>() {}.type
        val serializableList: List<String> = Gson().fromJson(json, type)
        return deserializeList(serializableList)
    }

    override fun update(sortFilterLabels: List<ListingSortFilterLabel>) {
        val serializableList = getSerializableList(sortFilterLabels)
        val json = Gson().toJson(serializableList)

        if (json != null) {
            context.getSharedPreferences("listingSortFilters", Context.MODE_PRIVATE).edit {
                putString(SORT_FILTERS_KEY, json)
            }
        }
    }

    private fun getSerializableList(sortFilterLabels: List<ListingSortFilterLabel>): List<String> {
        return mutableListOf<String>().apply {
            sortFilterLabels.forEach { sortFilterLabel ->
                add("${getPrettyName(sortFilterLabel.listingSortFilterType)};${sortFilterLabel.listingSortFilterType.key};${sortFilterLabel.label}")
            }
        }
    }

    private fun getPrettyName(sortFilterTypeLabel: ListingSortFilterType): String {
        // For Other, the key is appended to the name, giving "Other" followed by the key. On read
        // that combined name matches no constant in fromPrettyName and so falls through to
        // Other(key).
        return when (sortFilterTypeLabel) {
            is ListingSortFilterType.Price -> PRETTY_NAME_PRICE
            is ListingSortFilterType.Address -> PRETTY_NAME_ADDRESS
            is ListingSortFilterType.LivingArea -> PRETTY_NAME_LIVING_AREA
            is ListingSortFilterType.StatusChangeDate -> PRETTY_NAME_STATUS_CHANGE_DATE
            is ListingSortFilterType.ListingDate -> PRETTY_NAME_LISTING_DATE
            is ListingSortFilterType.Distance -> PRETTY_NAME_DISTANCE
            is ListingSortFilterType.FavoriteDate -> PRETTY_NAME_FAVORITE_DATE
            is ListingSortFilterType.Other -> "$PRETTY_NAME_OTHER${sortFilterTypeLabel.key}"
        }
    }

    private fun deserializeList(serialzedList: List<String>): List<ListingSortFilterLabel> {
        return mutableListOf<ListingSortFilterLabel>().apply {
            serialzedList.forEach { serializedListingSortFilterTypeLabel ->
                val serializedListingSortFilterTypeLabelParts =
                    serializedListingSortFilterTypeLabel.split(";")
                add(
                    ListingSortFilterLabel(
                        fromPrettyName(
                            serializedListingSortFilterTypeLabelParts[0],
                            serializedListingSortFilterTypeLabelParts[1],
                        ),
                        serializedListingSortFilterTypeLabelParts[2],
                    ),
                )
            }
        }
    }

    private fun fromPrettyName(
        prettyName: String,
        key: String,
    ): ListingSortFilterType {
        // Unknown names, including the key-suffixed Other names, fall through to Other(key). Every
        // branch passes the stored key on, so a custom key survives the round trip.
        return when (prettyName) {
            PRETTY_NAME_PRICE -> ListingSortFilterType.Price(key)
            PRETTY_NAME_ADDRESS -> ListingSortFilterType.Address(key)
            PRETTY_NAME_LIVING_AREA -> ListingSortFilterType.LivingArea(key)
            PRETTY_NAME_STATUS_CHANGE_DATE -> ListingSortFilterType.StatusChangeDate(key)
            PRETTY_NAME_LISTING_DATE -> ListingSortFilterType.ListingDate(key)
            PRETTY_NAME_DISTANCE -> ListingSortFilterType.Distance(key)
            PRETTY_NAME_FAVORITE_DATE -> ListingSortFilterType.FavoriteDate(key)
            else -> ListingSortFilterType.Other(key)
        }
    }

    override fun clean() {
        context.getSharedPreferences("listingSortFilters", Context.MODE_PRIVATE)
            .edit {
                // Removes only the labels entry and leaves any other keys in the file untouched.
                remove(SORT_FILTERS_KEY)
            }
    }

    private companion object {
        private const val SORT_FILTERS_KEY = "listing_sort_filter_labels"
        private const val PRETTY_NAME_PRICE = "Price"
        private const val PRETTY_NAME_ADDRESS = "Address"
        private const val PRETTY_NAME_LIVING_AREA = "LivingArea"
        private const val PRETTY_NAME_STATUS_CHANGE_DATE = "StatusChangeDate"
        private const val PRETTY_NAME_LISTING_DATE = "ListingDate"
        private const val PRETTY_NAME_DISTANCE = "Distance"
        private const val PRETTY_NAME_FAVORITE_DATE = "FavoriteDate"
        private const val PRETTY_NAME_OTHER = "Other"
    }
}
