/*
 * Maps each MapType to its GoogleMap integer constant; the exhaustive when stops a new MapType
 * compiling until it is mapped.
 */
package com.alsavia.ui.common.extensionfunctions

import com.google.android.gms.maps.GoogleMap
import com.quanelor.data.searchresult.map.MapType

fun MapType.toGoogleMapType(): Int {
    return when (this) {
        MapType.SATELLITE -> GoogleMap.MAP_TYPE_SATELLITE
        MapType.TERRAIN -> GoogleMap.MAP_TYPE_TERRAIN
        MapType.DEFAULT -> GoogleMap.MAP_TYPE_NORMAL
    }
}
