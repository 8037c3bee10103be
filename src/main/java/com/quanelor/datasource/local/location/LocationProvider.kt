/*
 * Fetches one fresh device location through the fused location provider and turns the
 * callback-based task into a suspending call that returns a Response. Permission is checked first,
 * and only then is a high-accuracy current-location request issued. Whichever of the task's
 * success or failure listeners fires resumes the coroutine. Every failure path carries the same
 * LocationPermissionException built from localized strings, whether permission is missing, the
 * location is null, or the request fails.
 */
package com.quanelor.datasource.local.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.CancellationTokenSource
import com.quanelor.data.application.stringresource.StringId
import com.quanelor.data.common.Response
import com.quanelor.data.location.LatLng
import com.quanelor.data.location.LocationPermissionException
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class LocationProvider(
    private val context: Context,
    private val getStringResourceInteractor: GetStringResourceInteractor
) {

    /**
     * Created once per provider from the given context and reused for every request.
     */
    private val locationClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(context)

    /**
     * Coordinates from the last successful request; null until the first one arrives.
     */
    private var position: LatLng? = null

    /**
     * Either fine or coarse permission is enough here, unlike LocationPermissionProvider, which
     * accepts only fine.
     */
    private fun haveLocationPermission(): Boolean =
        ActivityCompat.checkSelfPermission(
            context, Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
            ||
            ActivityCompat.checkSelfPermission(
                context, Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED

    suspend fun getCurrentPosition() = suspendCoroutine<Response<LatLng>> { continuation ->

        if (!haveLocationPermission()) {
            // The return right after resuming is required. Falling through would start a request
            // whose listener would resume the same continuation a second time, which throws
            // IllegalStateException.
            continuation.resume(Response.Failure(displayErrorMessage()))
            return@suspendCoroutine
        }

        locationClient.getCurrentLocation(
                LocationRequest.PRIORITY_HIGH_ACCURACY,
                CancellationTokenSource().token
            )
            .addOnSuccessListener { location ->
                if (location != null) {
                    position = LatLng(location.latitude, location.longitude)
                    position?.let { continuation.resume(Response.Success(it)) }
                } else {
                    // The task can succeed with a null location, for example when no fix is
                    // available, so that case is reported as a failure as well.
                    continuation.resume(Response.Failure(displayErrorMessage()))
                }
            }
            .addOnFailureListener {
                continuation.resume(Response.Failure(displayErrorMessage()))
            }
    }

    /**
     * Looks up the title, message and OK label through the string interactor each time it is
     * called, so the error text reflects the strings current at that moment.
     */
    private fun displayErrorMessage() = LocationPermissionException(
        title = getStringResourceInteractor.execute(
            stringId = StringId.ERROR_LOCATION_NOT_AVAILABLE_TITLE
        ),
        message = getStringResourceInteractor.execute(
            stringId = StringId.ERROR_LOCATION_NOT_AVAILABLE_DESCRIPTION
        ),
        okButtonLabel = getStringResourceInteractor.execute(
            stringId = StringId.COMMON_OK
        )
    )
}
