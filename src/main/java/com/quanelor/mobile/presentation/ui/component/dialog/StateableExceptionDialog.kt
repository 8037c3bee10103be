/*
 * Shows the message of each non-null throwable from a flow in an untitled alert dialog. A launched
 * effect copies emissions into remembered state, and the dialog reads it until dismissed.
 */
package com.quanelor.mobile.presentation.ui.component.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

@Composable
fun StateableExceptionDialog(exception: Flow<Throwable?>) {
    val openExceptionDialog = remember { mutableStateOf(false) }
    val exceptionState = remember { mutableStateOf<Throwable?>(null) }
    // The constant key starts collection once, so a different flow passed later is not collected.
    LaunchedEffect("StateableExceptionDialog") {
        exception.onEach { e ->
            exceptionState.value = e
            // A null emission clears the text but leaves an open dialog open.
            if (exceptionState.value != null) {
                openExceptionDialog.value = true
            }
        }.collect()
    }
    NoTitleAlertDialog(
        isVisible = openExceptionDialog.value,
        text = exceptionState.value?.message.orEmpty(),
        onDismiss = { openExceptionDialog.value = false }
    )
}
