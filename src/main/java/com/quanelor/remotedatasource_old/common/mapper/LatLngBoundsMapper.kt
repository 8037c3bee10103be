/*
 * Converts rectangular bounds between the domain LatLngBounds and the Google Maps and Places
 * types. Each corner goes through LatLngMapper, keeping southwest first and northeast second on
 * both sides.
 */
package com.quanelor.remotedatasource_old.common.mapper

import com.google.android.libraries.places.api.model.RectangularBounds
import com.quanelor.data.location.LatLngBounds
import com.google.android.gms.maps.model.LatLngBounds as AndroidLatLngBounds

class LatLngBoundsMapper {

    fun toAndroidLatLngBounds(bounds: LatLngBounds): AndroidLatLngBounds {
        return AndroidLatLngBounds(
            LatLngMapper().toAndroidLatLng(bounds.southwest),
            LatLngMapper().toAndroidLatLng(bounds.northeast)
        )
    }

    fun toDomainLatLngBounds(latLngBounds: AndroidLatLngBounds): LatLngBounds {
        return LatLngBounds(
            LatLngMapper().toDomainLatLng(latLngBounds.southwest),
            LatLngMapper().toDomainLatLng(latLngBounds.northeast)
        )
    }

    /**
     * Places takes a location bias as RectangularBounds rather than the Maps bounds type, so the
     * same two corners go to its factory.
     */
    fun toAndroidLocationBias(bounds: LatLngBounds): RectangularBounds {
        return RectangularBounds.newInstance(
            LatLngMapper().toAndroidLatLng(bounds.southwest),
            LatLngMapper().toAndroidLatLng(bounds.northeast)
        )
    }
}
