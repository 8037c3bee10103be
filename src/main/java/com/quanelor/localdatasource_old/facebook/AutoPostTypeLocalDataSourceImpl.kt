/*
 * Stores the list of auto-post types as one JSON string in the "facebook_settings" preferences,
 * using Gson. getAll parses that string back into a list and returns an empty list when nothing is
 * stored. update replaces the whole list and clean removes it, so an empty list saved by update is
 * kept as JSON rather than removed.
 */
package com.quanelor.localdatasource_old.facebook

import android.content.Context
import androidx.core.content.edit

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quanelor.data_old.facebook.AutoPostType
import com.quanelor.interactor_old.datasource.local.facebook.AutoPostTypeLocalDataSource

class AutoPostTypeLocalDataSourceImpl(private val context: Context) : AutoPostTypeLocalDataSource {

    override fun getAll(): List<AutoPostType> {
        val appState = context.getSharedPreferences("facebook_settings", Context.MODE_PRIVATE)

        // A null default separates "never saved" from a saved empty list.
        val autoPostTypes = appState.getString(AUTO_POST_TYPES_KEY, null)

        return if (autoPostTypes == null) emptyList() else {
            val gson = Gson()
            // The TypeToken keeps the element type at runtime. Without it, Gson would fill the
            // list with generic maps instead of AutoPostType objects.
            val type = object : TypeToken<List<AutoPostType>>() {}.type
            gson.fromJson(autoPostTypes, type)
        }
    }

    override fun update(editablePostTypes: List<AutoPostType>) {
        val gson = Gson()
        // The whole list is serialized each time, so callers must pass the complete list rather
        // than only the changed items.
        val json = gson.toJson(editablePostTypes)
        if (json != null) {
            val appState = context.getSharedPreferences("facebook_settings", Context.MODE_PRIVATE)
            appState.edit {
                putString(AUTO_POST_TYPES_KEY, json)
            }
        }
    }

    override fun clean() {
        val appState = context.getSharedPreferences("facebook_settings", Context.MODE_PRIVATE)
        appState.edit {
            remove(AUTO_POST_TYPES_KEY)
        }
    }

    companion object {
        private const val AUTO_POST_TYPES_KEY = "facebook_auto_post_types"
    }

}
