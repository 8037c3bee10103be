package com.alsavia.ui.common.extensionfunctions

import com.google.android.gms.maps.model.LatLngBounds as GoogleMapLatLngBounds
import com.quanelor.data.location.LatLngBounds

/**
 * Transform project LatLngBounds model to Google Maps LatLngBounds model
 */
fun LatLngBounds.toAndroidLatLngBounds(): GoogleMapLatLngBounds {
	// Google's constructor throws IllegalArgumentException when the southwest latitude exceeds the
	// northeast latitude.
	return GoogleMapLatLngBounds(this.southwest.toAndroidLatLng(), this.northeast.toAndroidLatLng())
}
