/*
 * Copies latitude and longitude unchanged between the domain LatLng and the Google Maps LatLng, in
 * both directions.
 */
package com.quanelor.remotedatasource_old.common.mapper

import com.quanelor.data.location.LatLng
import com.google.android.gms.maps.model.LatLng as AndroidLatLng

class LatLngMapper {

    fun toAndroidLatLng(latLng: LatLng): AndroidLatLng {
        return AndroidLatLng(latLng.latitude, latLng.longitude)
    }

    fun toDomainLatLng(latLng: AndroidLatLng): LatLng {
        return LatLng(latLng.latitude, latLng.longitude)
    }
}
