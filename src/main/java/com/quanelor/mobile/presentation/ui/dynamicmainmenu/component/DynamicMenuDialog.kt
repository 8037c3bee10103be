/*
 * Shows a modal alert with a black message and two labelled buttons; the dismiss button, a tap
 * outside and a back press all call onDismiss, so callers handle every way of declining in one
 * callback.
 */
package com.quanelor.mobile.presentation.ui.dynamicmainmenu.component

import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.quanelor.mobile.presentation.common.CLText

@Composable
fun DynamicMenuDialog(
    message: String,
    confirmLabel: String,
    onConfirm: () -> Unit,
    dismissLabel: String,
    onDismiss: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            Button(onClick = onConfirm) {
                CLText(confirmLabel)
            }
        },
        dismissButton = {
            Button(onClick = onDismiss) {
                CLText(dismissLabel)
            }
        },
        text = {
            CLText(message, color = Color.Black)
        }
    )
}
