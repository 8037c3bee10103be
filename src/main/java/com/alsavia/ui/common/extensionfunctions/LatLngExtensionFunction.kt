package com.alsavia.ui.common.extensionfunctions

import android.location.Location

import com.google.android.gms.maps.model.LatLng as GoogleMapLatLng
import com.quanelor.data.location.LatLng

/**
 * Transform project LatLng model to Google Maps LatLng model
 */
fun LatLng.toAndroidLatLng(): GoogleMapLatLng {
	// Google's LatLng clamps latitude to [-90, 90] and wraps longitude into [-180, 180), so a
	// longitude of 190 comes back as -170.
	return GoogleMapLatLng(this.latitude, this.longitude)
}
/**
 * Transform project LatLng models list to Google Maps LatLng models list
 */
fun List<LatLng>.toAndroidLatLngList(): List<GoogleMapLatLng> {
	return this.map { it.toAndroidLatLng() }
}
/**
 * Transform Google Maps LatLng model to project LatLng model
 */
fun GoogleMapLatLng.toDomainLatLng(): LatLng {
	return LatLng(this.latitude, this.longitude)
}
/**
 * Transform Android Location model to project LatLng model
 */
fun Location.toDomainLatLng(): LatLng {
	// Only the coordinates are kept; altitude, accuracy and time are dropped.
	return LatLng(this.latitude, this.longitude)
}
