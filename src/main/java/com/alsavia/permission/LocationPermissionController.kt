/*
 * Binds the base permission flow to ACCESS_FINE_LOCATION with the location tracking event. Any
 * Activity is accepted, and the dialog texts and settings request code pass through unchanged.
 */
package com.alsavia.permission

import android.Manifest
import android.app.Activity
import androidx.annotation.StringRes
import com.quanelor.data_old.tracker.PermissionTypeTrackingEvent

class LocationPermissionController(
    activity: Activity,
    @StringRes rationaleResId: Int,
    @StringRes rationaleWhenDontAskAgainResId: Int,
    @StringRes unavailableFeatureResId: Int,
    openSettingsRequestCode: Int
) :
    BasePermissionController(
        activity,
        Manifest.permission.ACCESS_FINE_LOCATION,
        rationaleResId,
        rationaleWhenDontAskAgainResId,
        unavailableFeatureResId,
        PermissionTypeTrackingEvent.PERMISSION_ACCESS_LOCATION,
        openSettingsRequestCode
    )
