package com.quanelor.datasource.local.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.quanelor.data.common.Response
import com.quanelor.data.location.LocationPermissionException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class LocationPermissionProvider(private val context: Context) {

    /**
     * Both branches resume at once, so nothing is awaited.
     */
    suspend fun isAllowed() = suspendCoroutine<Response<Boolean>> { continuation ->
        if (havePermission()) continuation.resume(Response.Success(true))
        else continuation.resume(Response.Failure(throwable = LocationPermissionException()))
    }

    /**
     * Only fine location counts here. LocationProvider also accepts coarse.
     */
    @SuppressLint("ObsoleteSdkInt")
    private fun havePermission() =
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
}
