/*
 * Stores a list of ImportantDateType as one Gson JSON string under a single key in the "appStateZ"
 * preferences file, the same file the host-type store uses. update serializes the list and
 * overwrites the stored value, and get parses it back or returns an empty list when the key is
 * absent.
 */
package com.quanelor.localdatasource.importantdate

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quanelor.data.importantdate.ImportantDateType
import com.quanelor.datasource.local.importantdate.ImportantDateTypeLocalDataSource

class ImportantDateTypeLocalDataSourceImpl(private val context: Context) : ImportantDateTypeLocalDataSource {

    override fun update(list: List<ImportantDateType>) {

        val gson = Gson().toJson(list)

        gson?.let {
            val sharedPref = context.getSharedPreferences("appStateZ", Context.MODE_PRIVATE)
            with(sharedPref.edit()) {
                // Removing and then putting the same key in one editor still leaves the new value
                // stored, and apply commits it asynchronously.
                remove(IMPORTANT_DATE_TYPE)
                putString(IMPORTANT_DATE_TYPE, it)
                apply()
            }
        }
    }

    override fun get(): List<ImportantDateType> {
        val sharedPref = context.getSharedPreferences("appStateZ", Context.MODE_PRIVATE)
        val importantDatesJson = sharedPref.getString(IMPORTANT_DATE_TYPE, null)

        return importantDatesJson?.let {
            val type = object : TypeToken<List<ImportantDateType>>() {}.type
            Gson().fromJson<List<ImportantDateType>>(importantDatesJson, type)
        } ?: emptyList()
    }

    companion object {
        private const val IMPORTANT_DATE_TYPE = "IMPORTANT_DATE_TYPE"
    }
}
