/*
 * Shows a dialog with the message of each RestoredContactException that the given flow emits. A
 * coroutine tied to this composable collects the flow and stores the latest error and a visibility
 * flag in remembered state. Dismissing hides the dialog first and then calls onDismiss.
 */
package com.quanelor.mobile.presentation.ui.login.consumer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf

import com.quanelor.mobile.presentation.ui.component.dialog.NoTitleAlertDialog
import com.quanelor.presentation.ui.login.exception.RestoredContactException

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

@Composable
fun RestoredContactDialog(
    exception: Flow<RestoredContactException>,
    onDismiss: () -> Unit
) {
    val openExceptionDialog = remember { mutableStateOf(false) }
    val exceptionState = remember { mutableStateOf<Throwable?>(null) }

    // The key is a constant, so collection starts once on entering composition and does not
    // restart if a different flow is passed later.
    LaunchedEffect("RestoredContactDialog") {
        exception.onEach { fetchError ->
            exceptionState.value = fetchError

            if (exceptionState.value != null) {
                openExceptionDialog.value = true
            }
        }.collect()
    }

    NoTitleAlertDialog(
        isVisible = openExceptionDialog.value,
        text = exceptionState.value?.message.orEmpty()
    ) {
        openExceptionDialog.value = false
        onDismiss()
    }
}
