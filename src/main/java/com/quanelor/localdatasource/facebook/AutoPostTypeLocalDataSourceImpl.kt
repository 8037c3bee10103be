/*
 * Persists the auto post type list as one Gson JSON string under a single key in the private
 * "facebook_settings" preferences file. getAll decodes it, update overwrites the whole list and
 * clean deletes the key. Each call reopens the preferences, so the object holds no state of its
 * own.
 */
package com.quanelor.localdatasource.facebook

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quanelor.data_old.facebook.AutoPostType
import com.quanelor.datasource.local.facebook.AutoPostTypeLocalDataSource

class AutoPostTypeLocalDataSourceImpl(
    private val context: Context
) : AutoPostTypeLocalDataSource {

    override fun getAll(): List<AutoPostType> {
        val sharedPrefs: SharedPreferences =
            context.getSharedPreferences("facebook_settings", Context.MODE_PRIVATE)

        // An absent key, as after clean or before any update, gives an empty list rather than
        // null.
        val editablePostTypesAsString = sharedPrefs.getString(AUTO_POST_TYPES_KEY, null) ?: return listOf()
        // The TypeToken keeps the generic element type, so Gson builds AutoPostType objects
        // instead of maps.
        val type = object : TypeToken<List<AutoPostType>>() {}.type
        return Gson().fromJson(editablePostTypesAsString, type)
    }

    override fun update(editablePostTypes: List<AutoPostType>) {
        val editablePostTypesJson = Gson().toJson(editablePostTypes)

        editablePostTypesJson?.let {
            val prefs = context.getSharedPreferences("facebook_settings", Context.MODE_PRIVATE)
            // edit defaults to apply, so the disk write is asynchronous, but the in-memory value
            // changes at once.
            prefs.edit {
                putString(AUTO_POST_TYPES_KEY, it)
            }
        }
    }

    override fun clean() {
        val sharedPrefs: SharedPreferences =
            context.getSharedPreferences("facebook_settings", Context.MODE_PRIVATE)
        sharedPrefs.edit {
            remove(AUTO_POST_TYPES_KEY)
        }
    }

    companion object {
        private const val AUTO_POST_TYPES_KEY = "facebook_auto_post_types"
    }
}
