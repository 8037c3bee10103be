package com.quanelor.mobile.presentation.ui.createlisting.component

import androidx.compose.material.AlertDialog
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import com.quanelor.mobile.presentation.common.CLText

/**
 * Asks where the new photo comes from: the positive button and the negative button each run their
 * action; dismissing runs onDismiss.
 */
@Composable
fun AddPhotoDialog(
    positiveButton: String,
    negativeButton: String,
    onPositiveClick: () -> Unit,
    onNegativeClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onPositiveClick) {
                CLText(positiveButton)
            }
        },
        dismissButton = {
            TextButton(onClick = onNegativeClick) {
                CLText(negativeButton)
            }
        }
    )
}
