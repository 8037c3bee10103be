/*
 * Binds the base permission flow to READ_CONTACTS with the read-contact tracking event. The
 * caller's dialog texts and settings request code pass through unchanged, and the constructor
 * requires an AppCompatActivity rather than any Activity.
 */
package com.alsavia.permission

import android.Manifest
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.quanelor.data_old.tracker.PermissionTypeTrackingEvent

class ContactsPermissionController(
    activity: AppCompatActivity,
    @StringRes rationaleResId: Int,
    @StringRes rationaleWhenDontAskAgainResId: Int,
    @StringRes unavailableFeatureResId: Int,
    openSettingsRequestCode: Int
) :
    BasePermissionController(
        activity,
        Manifest.permission.READ_CONTACTS,
        rationaleResId,
        rationaleWhenDontAskAgainResId,
        unavailableFeatureResId,
        PermissionTypeTrackingEvent.PERMISSION_READ_CONTACT,
        openSettingsRequestCode
    )
