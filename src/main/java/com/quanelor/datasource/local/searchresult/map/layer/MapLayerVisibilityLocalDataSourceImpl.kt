/*
 * Keeps a visible/hidden flag for each layer in one named Settings store, keyed by the layer's
 * class simple name, so all instances of one MapLayer class share a single flag. clear wipes every
 * layer's flag at once.
 */
package com.quanelor.datasource.local.searchresult.map.layer

import com.quanelor.data.searchresult.map.layer.MapLayer
import com.russhwolf.settings.Settings

class MapLayerVisibilityLocalDataSourceImpl(
    private val settingsFactory: Settings.Factory
) : MapLayerVisibilityLocalDataSource {

    /**
     * Returns defaultValue until setVisible or setHidden has stored a flag for this class. The !!
     * throws when the class has no simple name, such as an anonymous object.
     */
    override fun isVisible(mapLayer: MapLayer, defaultValue: Boolean): Boolean {
        return settingsFactory.create(PARCEL_MAP_LAYER_VISIBILITY_DB_NAME).getBoolean(
            key = mapLayer::class.simpleName!!,
            defaultValue = defaultValue
        )
    }

    override fun setVisible(mapLayer: MapLayer) {
        settingsFactory.create(PARCEL_MAP_LAYER_VISIBILITY_DB_NAME)
            .putBoolean(key = mapLayer::class.simpleName!!, value = true)
    }

    override fun setHidden(mapLayer: MapLayer) {
        settingsFactory.create(PARCEL_MAP_LAYER_VISIBILITY_DB_NAME)
            .putBoolean(key = mapLayer::class.simpleName!!, value = false)
    }

    override fun clear() {
        settingsFactory.create(PARCEL_MAP_LAYER_VISIBILITY_DB_NAME).clear()
    }

    private companion object {
        const val PARCEL_MAP_LAYER_VISIBILITY_DB_NAME = "MAP_LAYER_VISIBILITY_DB"
    }
}
