/*
 * Fetches the device's last known position once location permission is granted and publishes it
 * through userLocation. Construction starts observing the permission controller's result, with the
 * activity as lifecycle owner. getUserLocation asks for permission when location is active and
 * otherwise shows the no-GPS alert. A GRANTED result triggers a fused-provider lookup, and
 * onActivityResult hands the request code on to the permission controller.
 */
package com.alsavia.location

import android.location.Location
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.google.android.gms.location.LocationServices
import com.alsavia.permission.LocationPermissionController
import com.alsavia.permission.PermissionResult
import com.alsavia.ui.common.SingleLiveEvent
import com.alsavia.ui.utils.location.LocationUtils

class LocationController(private val activity: AppCompatActivity, private val locationPermissionController: LocationPermissionController) {

    val userLocation = SingleLiveEvent<Location>()

    init {
        observeLocationPermission()
    }

    private fun observeLocationPermission() = locationPermissionController.permissionResult.observe(activity, Observer {
        if (it == PermissionResult.GRANTED) getUserLocationFromFuseApi { userLocation.postValue(it) }
    })

    fun getUserLocation() = if (LocationUtils.isLocationActive(activity)) locationPermissionController.askPermission()
    else LocationUtils.showAlertMessageNoGps(activity)

    private fun getUserLocationFromFuseApi(onLocation: (Location) -> Unit) {
        // A successful lastLocation task may carry a null location, so those results post nothing
        // to userLocation.
        val locationListener = { location: Location? -> if (location != null) onLocation(location) }
        val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(activity)
        fusedLocationProviderClient.lastLocation.addOnSuccessListener(locationListener)
    }

    fun onActivityResult(requestCode: Int) = locationPermissionController.onActivityResult(requestCode)
}
