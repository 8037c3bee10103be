/*
 * Saves a list of sort filter labels as a JSON array of strings under a single SharedPreferences
 * key, and reads it back. When writing, each label becomes "prettyName;key;label", where the
 * pretty name records the type's subclass. When reading, each string is split on ";" and the
 * subclass is rebuilt from the pretty name, with the stored key. Calling update replaces the whole
 * stored list. get loads and parses the full list on every call before it searches.
 */
package com.quanelor.localdatasource.sortfilter

import android.content.Context
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quanelor.data.sortfilter.ListingSortFilterLabel
import com.quanelor.data.sortfilter.ListingSortFilterType
import com.quanelor.datasource.local.sortfilter.ListingSortFilterLabelLocalDataSource

class ListingSortFilterLabelLocalDataSourceImpl(private val context: Context) :
    ListingSortFilterLabelLocalDataSource {

    /**
     * Returns the first stored label whose type equals the argument under ==, or null if none
     * matches.
     */
    override fun get(listingSortFilterType: ListingSortFilterType): ListingSortFilterLabel? {
        return getAll().find { it.pListingSortFilterType == listingSortFilterType }
    }

    override fun getAll(): List<ListingSortFilterLabel>{
        val sharedPreferences =
            context.getSharedPreferences(LISTING_SORT_FILTERS_PREFERENCES, Context.MODE_PRIVATE)
        val jsonSortFilterLabels =
            sharedPreferences.getString(SORT_FILTERS_KEY, null)
        // The anonymous TypeToken subclass keeps the generic type List<String>, so Gson can
        // deserialize into a list of strings instead of a raw type.
        val typeToken = object : TypeToken<List<String>>() {}
        // If nothing has been stored yet, the preference is null and the result is an empty list.
        return jsonSortFilterLabels?.let {
            val type = typeToken.type
            val serializedList: List<String> = Gson().fromJson(
                jsonSortFilterLabels,
                type
            )
            deserializeList(serializedList)
        } ?: emptyList()
    }

    override fun update(sortFilterLabels: List<ListingSortFilterLabel>) {
        val jsonSortFilterLabels = Gson().toJson(getSerializableList(sortFilterLabels))
        if (jsonSortFilterLabels != null) {
            val sharedPreferences =
                context.getSharedPreferences(LISTING_SORT_FILTERS_PREFERENCES, Context.MODE_PRIVATE)
            sharedPreferences.edit { putString(SORT_FILTERS_KEY, jsonSortFilterLabels) }
        }
    }

    // Each label is stored as "prettyName;key;label".
    private fun getSerializableList(sortFilterLabels: List<ListingSortFilterLabel>): List<String> {
        return mutableListOf<String>().apply {
            sortFilterLabels.forEach {
                add("${getPrettyName(it.pListingSortFilterType)};${it.pListingSortFilterType.key};${it.label}")
            }
        }
    }

    private fun getPrettyName(sortFilterTypeLabel: ListingSortFilterType): String {
        return when (sortFilterTypeLabel) {
            is ListingSortFilterType.Price -> PRETTY_NAME_PRICE
            is ListingSortFilterType.LivingArea -> PRETTY_NAME_LIVING_AREA
            is ListingSortFilterType.StatusChangeDate -> PRETTY_NAME_STATUS_CHANGE_DATE
            is ListingSortFilterType.ListingDate -> PRETTY_NAME_LISTING_DATE
            is ListingSortFilterType.Address -> PRETTY_NAME_ADDRESS
            is ListingSortFilterType.Distance -> PRETTY_NAME_DISTANCE
            is ListingSortFilterType.Other -> "$PRETTY_NAME_OTHER${sortFilterTypeLabel.key}"
        }
    }

    private fun deserializeList(serialzedList: List<String>): List<ListingSortFilterLabel> {
        return mutableListOf<ListingSortFilterLabel>().apply {
            serialzedList.forEach {
                // Each entry needs at least three parts. An entry with fewer throws
                // IndexOutOfBoundsException, and that fails the whole getAll call.
                val splittedParts = it.split(";")
                add(
                    ListingSortFilterLabel(
                        fromPrettyName(
                            splittedParts[0],
                            splittedParts[1]
                        ), splittedParts[2]
                    )
                )
            }
        }
    }

    private fun fromPrettyName(prettyName: String, key: String): ListingSortFilterType {
        return when (prettyName) {
            PRETTY_NAME_PRICE -> ListingSortFilterType.Price(key)
            PRETTY_NAME_LIVING_AREA -> ListingSortFilterType.LivingArea(key)
            PRETTY_NAME_STATUS_CHANGE_DATE -> ListingSortFilterType.StatusChangeDate(key)
            PRETTY_NAME_LISTING_DATE -> ListingSortFilterType.ListingDate(key)
            PRETTY_NAME_ADDRESS -> ListingSortFilterType.Address(key)
            PRETTY_NAME_DISTANCE -> ListingSortFilterType.Distance(key)
            else -> ListingSortFilterType.Other(key)
        }
    }

    /**
     * Removes only the list key. Any other entries in this file are left in place.
     */
    override fun clean() {
        context.getSharedPreferences(LISTING_SORT_FILTERS_PREFERENCES, Context.MODE_PRIVATE)
            .edit { remove(SORT_FILTERS_KEY) }
    }

    companion object {
        private const val PRETTY_NAME_PRICE = "Price"
        private const val PRETTY_NAME_LIVING_AREA = "LivingArea"
        private const val PRETTY_NAME_STATUS_CHANGE_DATE = "StatusChangeDate"
        private const val PRETTY_NAME_LISTING_DATE = "ListingDate"
        private const val PRETTY_NAME_ADDRESS = "Address"
        private const val PRETTY_NAME_DISTANCE = "Distance"
        private const val PRETTY_NAME_OTHER = "Other"
        private const val SORT_FILTERS_KEY = "listing_sort_filter_labels"
        private const val LISTING_SORT_FILTERS_PREFERENCES = "listingSortFilters"
    }
}
