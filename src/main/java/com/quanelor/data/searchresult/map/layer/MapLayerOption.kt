/*
 * A map layer entry holding its label, active flag and layer type.
 */
package com.quanelor.data.searchresult.map.layer

data class MapLayerOption(
    val label: String = "",
    val isActive: Boolean = false,
    val type: MapLayer,
)
