/*
 * Shows a stored lead-to-contact message after a broadcast reports success, then clears it.
 * onReceive checks the result code and hands off to handleBrandingChangeDialog. That method
 * fetches the message through Koin and, if it is non-empty, shows it in a dialog. When the dialog
 * closes, its callback clears the stored message and then calls the constructor callback.
 */
package com.alsavia.ui.broadcastReceiver

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.quanelor.data.user.LeadConvertedToContactMessage
import com.quanelor.interactor.user.lead.ClearLeadConvertedToContactMessageInteractor
import com.quanelor.interactor.user.lead.GetLeadConvertedToContactMessageInteractor
import com.alsavia.ui.utils.dialog.ErrorDialogs
import org.koin.java.KoinJavaComponent.inject

class LeadToContactBroadcastReceiver(private val onBrandingChangeDialogClosed: () -> Unit) :
    BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // A missing result extra reads as 0, which is not RESULT_OK, so such broadcasts are
        // ignored.
        val resultCode = intent.getIntExtra(LeadToContactBroadcast.IntentKey.RESULT_CODE.key, 0)
        if (resultCode == Activity.RESULT_OK) {
            handleBrandingChangeDialog()
        }
    }

    private fun handleBrandingChangeDialog() {
        val message: LeadConvertedToContactMessage =
            inject<GetLeadConvertedToContactMessageInteractor>(GetLeadConvertedToContactMessageInteractor::class.java).value.execute()
        // An empty message shows no dialog, so onBrandingChangeDialogClosed is never called in
        // that case.
        if (!message.isEmpty()) {
            ErrorDialogs.showErrorDialog(
                null,
                message.content,
                message.confirmationLabel,
                null,
                null,
                null
            ) { _ ->
                inject<ClearLeadConvertedToContactMessageInteractor>(
                    ClearLeadConvertedToContactMessageInteractor::class.java
                ).value.execute()
                onBrandingChangeDialogClosed.invoke()
            }
        }
    }
}
