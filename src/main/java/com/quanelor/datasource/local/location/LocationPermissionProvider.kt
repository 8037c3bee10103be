/*
 * Reports whether fine location permission is granted, wrapped in a Response. The check runs
 * synchronously inside suspendCoroutine, which resumes at once. The result is Success(true) or a
 * Failure carrying LocationPermissionException, so Success(false) is never produced.
 */
package com.quanelor.datasource.local.location

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.quanelor.data.common.Response
import com.quanelor.data.location.LocationPermissionException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class LocationPermissionProvider(context: Context) {

    private val activity = context as? Activity  // WE SUPPOSE THAT CONTEXT IS AN ACTIVITY

    suspend fun isAllowed() = suspendCoroutine<Response<Boolean>> { continuation ->
        if (havePermission()) continuation.resume(Response.Success(true))
        else continuation.resume(Response.Failure(throwable = LocationPermissionException()))
    }

    /**
     * Only fine location counts here. Without an Activity the check short-circuits to false, so
     * the caller gets a Failure.
     */
    @SuppressLint("ObsoleteSdkInt")
    private fun havePermission() = activity != null
            && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
}
