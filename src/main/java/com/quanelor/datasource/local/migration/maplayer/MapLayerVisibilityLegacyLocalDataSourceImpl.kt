/*
 * Stores one boolean per map layer in its own preferences file. Each key is the simple name of the
 * layer's runtime class.
 */
package com.quanelor.datasource.local.migration.maplayer

import android.content.Context
import androidx.core.content.edit

import com.quanelor.data.searchresult.map.layer.MapLayer

class MapLayerVisibilityLegacyLocalDataSourceImpl(
    private val context: Context
) : MapLayerVisibilityLegacyLocalDataSource {

    /**
     * The key is the concrete class name, so two layer instances of the same class share one
     * entry.
     */
    override fun contain(mapLayer: MapLayer): Boolean {
        return context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
            .contains(mapLayer::class.simpleName)
    }

    override fun isVisible(mapLayer: MapLayer, defaultValue: Boolean): Boolean {
        return context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
            .getBoolean(mapLayer::class.simpleName, defaultValue)
    }

    /**
     * Inside edit the receiver is the Editor, so clear() here is Editor.clear, not a recursive
     * call. It wipes every key in this file.
     */
    override fun clear() {
        context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE).edit {
            clear()
        }
    }

    companion object {
        private const val SHARED_PREFERENCES_NAME = "LAYER_VISIBILITY_DATASTORE"
    }
}
