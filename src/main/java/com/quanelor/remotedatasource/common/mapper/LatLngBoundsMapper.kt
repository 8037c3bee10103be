/*
 * Converts bounding boxes between the domain LatLngBounds and the Google Maps and Places types,
 * corner by corner through LatLngMapper.
 */
package com.quanelor.remotedatasource.common.mapper

import com.google.android.gms.maps.model.LatLngBounds as AndroidLatLngBounds
import com.google.android.libraries.places.api.model.RectangularBounds
import com.quanelor.data.search.LatLngBounds
import com.quanelor.remotedatasource_old.common.mapper.LatLngMapper

class LatLngBoundsMapper {

    fun toAndroidLatLngBounds(
        bounds: LatLngBounds
    ): AndroidLatLngBounds {

        // The Maps LatLngBounds constructor throws IllegalArgumentException when the southwest
        // latitude is greater than the northeast latitude, so domain bounds must keep their
        // corners in that order.
        return AndroidLatLngBounds(
            LatLngMapper().toAndroidLatLng(bounds.southwest),
            LatLngMapper().toAndroidLatLng(bounds.northeast)
        )
    }

    fun toDomainLatLngBounds(
            latLngBounds: AndroidLatLngBounds
    ): LatLngBounds {

        return LatLngBounds(
                LatLngMapper().toDomainLatLng(latLngBounds.southwest),
                LatLngMapper().toDomainLatLng(latLngBounds.northeast)
        )
    }

    /**
     * Builds a Places location bias from the same two corners.
     */
    fun toAndroidLocationBias(
            bounds: LatLngBounds
    ): RectangularBounds {

        return RectangularBounds.newInstance(
                LatLngMapper().toAndroidLatLng(bounds.southwest),
                LatLngMapper().toAndroidLatLng(bounds.northeast)
        )
    }
}
