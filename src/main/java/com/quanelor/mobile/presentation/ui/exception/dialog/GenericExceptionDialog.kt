/*
 * Shows a throwable's message in an alert dialog that has no title.
 */
package com.quanelor.mobile.presentation.ui.exception.dialog

import androidx.compose.runtime.Composable
import com.quanelor.mobile.presentation.ui.component.dialog.NoTitleAlertDialog

@Composable
fun GenericExceptionDialog(
    cause: Throwable,
    onDismiss: () -> Unit = {}
) {
    // A null message is passed as empty text.
    NoTitleAlertDialog(true, text = cause.message.orEmpty(), onDismiss = onDismiss)
}
