/*
 * Runs one Android runtime permission request through Dexter, shows the rationale, go-to-settings
 * and feature-unavailable dialogs, sends tracking events, and publishes the outcome as a
 * PermissionResult. A caller checks with checkPermission, starts the flow with askPermission and
 * observes permissionResult. The hosting activity must pass its activity results to
 * onActivityResult, because that is the only place the return from the system settings screen is
 * seen.
 */
package com.alsavia.permission

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.quanelor.data_old.tracker.PermissionActionValue
import com.quanelor.data_old.tracker.PermissionTypeTrackingEvent
import com.alsavia.BaseDefaultApp
import com.alsavia.R
import com.alsavia.ui.common.SingleLiveEvent

abstract class BasePermissionController(
    private val activity: Activity,
    private val permission: String,
    @param:StringRes private val rationaleResId: Int,
    @param:StringRes private val rationaleWhenDoNotAskAgainResId: Int,
    @param:StringRes
    private val unavailableFeatureResId: Int,
    private val permissionTypeTrackingEvent: PermissionTypeTrackingEvent,
    private val openSettingsRequestCode: Int
) {
    /**
     * Results are written with postValue, so they can be produced on any thread and still reach
     * observers on the main thread. Outside code sees only the read-only permissionResult.
     */
    private val _permissionResult = SingleLiveEvent<PermissionResult>()
    val permissionResult: LiveData<PermissionResult>
        get() = _permissionResult


    /**
     * Reads the current grant state only; it shows no dialog, posts no result and sends no
     * tracking event.
     */
    fun checkPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            activity,
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Dexter reports through the listener below. In the rationale case the request is held by the
     * token until the rationale dialog is answered.
     */
    fun askPermission() {
        Dexter.withActivity(activity)
            .withPermission(permission)
            .withListener(object : PermissionListener {
                override fun onPermissionGranted(response: PermissionGrantedResponse) {
                    processnPermissionGranted()
                }

                override fun onPermissionDenied(response: PermissionDeniedResponse) {
                    processPermissionDenied(response)
                }

                override fun onPermissionRationaleShouldBeShown(
                    permission: PermissionRequest,
                    token: PermissionToken
                ) {
                    showRationale(token)
                }
            })
            .check()
    }

    private fun processnPermissionGranted() {
        BaseDefaultApp.getTrackerControllerDispatcher().onPermissionAsked(
            permissionTypeTrackingEvent, PermissionActionValue.GRANTED
        )
        _permissionResult.postValue(PermissionResult.GRANTED)
    }

    private fun processPermissionDenied(response: PermissionDeniedResponse) {
        // A permanent denial posts PERMANENTLY_DENIED right away, while the settings dialog is
        // still open, and its tracking event waits for that dialog's cancel button. An ordinary
        // denial tracks DECLINED and shows the unavailable-feature message at once.
        if (response.isPermanentlyDenied) {
            showRationaleWhenDontAskAgain()
            _permissionResult.postValue(PermissionResult.PERMANENTLY_DENIED)
        } else {
            showFeatureIsDeactivated(PermissionActionValue.DECLINED)
            _permissionResult.postValue(PermissionResult.DENIED)
        }
    }

    /**
     * Pressing OK lets Dexter go on to the system prompt. Dismissing by back or by touching
     * outside cancels the request through the token instead.
     */
    private fun showRationale(token: PermissionToken): AlertDialog? {
        return MaterialAlertDialogBuilder(activity)
            .setMessage(rationaleResId)
            .setCancelable(true)
            .setPositiveButton(
                android.R.string.ok
            ) { dialog, which -> token.continuePermissionRequest() }
            .setOnCancelListener { dialog -> token.cancelPermissionRequest() }
            .show()
    }

    /**
     * The dialog can't be cancelled, so the user must pick a button. The settings button opens
     * this app's details page, and its return arrives in onActivityResult under
     * openSettingsRequestCode.
     */
    private fun showRationaleWhenDontAskAgain() {
        MaterialAlertDialogBuilder(activity)
            .setMessage(rationaleWhenDoNotAskAgainResId)
            .setCancelable(false)
            .setPositiveButton(R.string.common_go_to_settings) { pDialogInterface, pI ->
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.fromParts("package", activity.packageName, null)
                intent.data = uri
                activity.startActivityForResult(intent, openSettingsRequestCode)
            }
            .setNegativeButton(
                android.R.string.cancel
            ) { pDialogInterface, pI ->
                BaseDefaultApp.getTrackerControllerDispatcher().onPermissionAsked(
                    permissionTypeTrackingEvent, PermissionActionValue.DECLINED_PERMANENTLY
                )
                // Uses the internal variant because DECLINED_PERMANENTLY was just tracked, which
                // avoids a second tracking event.
                internalShowFeatureIsDeactivated()
                pDialogInterface.dismiss()
            }
            .create()
            .show()
    }

    private fun showFeatureIsDeactivated(permissionActionValue: PermissionActionValue) {
        BaseDefaultApp.getTrackerControllerDispatcher().onPermissionAsked(
            permissionTypeTrackingEvent, permissionActionValue
        )
        internalShowFeatureIsDeactivated()
    }

    private fun internalShowFeatureIsDeactivated() {
        MaterialAlertDialogBuilder(activity)
            .setMessage(unavailableFeatureResId)
            .setPositiveButton(
                R.string.common_ok
            ) { dialog, which -> dialog.dismiss() }
            .create()
            .show()
    }

    /**
     * Other request codes are ignored. If the user enabled the permission in settings, GRANTED is
     * posted without a tracking event. Otherwise DECLINED_PERMANENTLY is tracked and the
     * unavailable message is shown, but no new result is posted, so the earlier PERMANENTLY_DENIED
     * stands.
     */
    fun onActivityResult(requestCode: Int) {
        if (openSettingsRequestCode == requestCode) {
            if (checkPermission()) {
                _permissionResult.postValue(PermissionResult.GRANTED)
            } else {
                showFeatureIsDeactivated(PermissionActionValue.DECLINED_PERMANENTLY)
            }
        }
    }

}
