/*
 * Shows an ApplicationException as a Material alert dialog. The dialog stays open until the user
 * taps the confirm button or dismisses it. Either action hides the dialog and then calls
 * onDismiss.
 */
package com.quanelor.mobile.presentation.ui.exception.dialog

import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.quanelor.data.application.stringresource.StringId
import com.quanelor.data.common.exception.service.ApplicationException
import com.quanelor.mobile.presentation.common.CLText
import com.quanelor.mobile.presentation.ui.component.string.stringResource

@Composable
fun ApplicationExceptionDialog(
    cause: ApplicationException,
    okButtonText: String = stringResource(id = StringId.COMMON_OK),
    onDismiss: () -> Unit = { }
) {

    // Starts true so the dialog shows on first composition. Because remember has no key, the flag
    // stays false after closing, even if a new cause is passed.
    var openExceptionDialog by remember { mutableStateOf(true) }

    if (openExceptionDialog) {
        // The outside-tap and button paths do the same two steps, hiding first and then notifying
        // the caller.
        AlertDialog(
            onDismissRequest = {
                openExceptionDialog = false
                onDismiss()
            },
            confirmButton = {
                Button(
                    onClick = {
                        openExceptionDialog = false
                        onDismiss()
                    }
                ) {
                    CLText(okButtonText)
                }
            },
            title = {
                if (cause.title.isNotBlank()) {
                    CLText(cause.title)
                }
            },
            text = {
                CLText(cause.message)
            },
        )
    }
}
