/*
 * Shows a confirmation dialog for the latest menu event collected from a flow, until the user
 * confirms or dismisses it. DynamicMenuEventHandler keeps the latest event and a consumed flag in
 * remembered state. Each new emission clears the flag so a dialog appears again. HandleMenuEvent
 * picks a dialog by event type, and confirming passes the event to the caller while dismissing
 * only hides the dialog.
 */
package com.quanelor.mobile.presentation.ui.dynamicmainmenu

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf

import com.quanelor.data.menu.MenuEvent
import com.quanelor.mobile.presentation.ui.dynamicmainmenu.component.DynamicMenuDialog
import com.alsavia.ui.utils.SingleSignOnAuthUtil

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

@Composable
fun DynamicMenuEventHandler(
    event: Flow<MenuEvent>,
    onConfirm: (MenuEvent) -> Unit
) {
    // Starts as EmptyEvent, which HandleMenuEvent ignores, so nothing shows before the first
    // emission.
    val menuEventState = remember { mutableStateOf<MenuEvent>(MenuEvent.EmptyEvent) }
    val isConsumed = remember { mutableStateOf(false) }

    // With a constant key, collection starts once on entering composition and keeps the first
    // flow, even if a different flow is passed later.
    LaunchedEffect("MenuEventHandler") {
        event.collectLatest {
            menuEventState.value = it
            // Clearing the flag here reopens the dialog for every emission, even one equal to the
            // previous event.
            isConsumed.value = false
        }
    }

    // Once either callback sets the flag, this branch is skipped and the dialog leaves
    // composition.
    if (!isConsumed.value) {
        // The lambda reads menuEventState.value when clicked, so onConfirm gets the event shown at
        // that moment.
        val onConfirmComposed = remember(isConsumed, onConfirm, menuEventState) {
            {
                isConsumed.value = true
                onConfirm(menuEventState.value)
            }
        }
        val onDiscardComposed = remember(isConsumed) {
            {
                isConsumed.value = true
            }
        }
        HandleMenuEvent(
            event = menuEventState.value,
            onConfirm = onConfirmComposed,
            onDismiss = onDiscardComposed
        )
    }
}

@Composable
fun HandleMenuEvent(
    event: MenuEvent,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Any other event type, EmptyEvent included, renders nothing.
    when (event) {
        is MenuEvent.DisplaySocialLogoutConfirmation -> ShowSocialLogoutConfirmationDialog(event, onConfirm, onDismiss)
        is MenuEvent.DisplayDeactivateBrokerLinkConfirmation -> ShowDeactivateBrokerLinkConfirmationDialog(event, onConfirm, onDismiss)
        is MenuEvent.DisplayLogoutConfirmation,
        -> ShowLogoutConfirmationDialog(event, onConfirm, onDismiss)
        else -> {}
    }
}

@Composable
private fun ShowSocialLogoutConfirmationDialog(
    confirmation: MenuEvent.DisplaySocialLogoutConfirmation,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    // The two SingleSignOnAuthUtil calls run, in this order, before the caller's onConfirm.
    val callbackOnConfirm = remember(onConfirm) {
        {
            SingleSignOnAuthUtil.initRadiusSSO()
            SingleSignOnAuthUtil.logoutSSO()
            onConfirm()
        }
    }

    DynamicMenuDialog(
        message = confirmation.message,
        confirmLabel = confirmation.confirmLabel,
        onConfirm = callbackOnConfirm,
        dismissLabel = confirmation.dismissLabel,
        onDismiss = onDismiss
    )
}

@Composable
private fun ShowDeactivateBrokerLinkConfirmationDialog(
    confirmation: MenuEvent.DisplayDeactivateBrokerLinkConfirmation,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    // The callbacks pass through unchanged, so confirming only marks the event consumed and
    // forwards it.
    DynamicMenuDialog(
        message = confirmation.message,
        confirmLabel = confirmation.confirmLabel,
        onConfirm = onConfirm,
        dismissLabel = confirmation.dismissLabel,
        onDismiss = onDismiss
    )
}

@Composable
private fun ShowLogoutConfirmationDialog(
    confirmation: MenuEvent.DisplayLogoutConfirmation,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    DynamicMenuDialog(
        message = confirmation.message,
        confirmLabel = confirmation.confirmLabel,
        onConfirm = onConfirm,
        dismissLabel = confirmation.dismissLabel,
        onDismiss = onDismiss
    )
}
