package com.quanelor.mobile.presentation.ui.launcher

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import com.quanelor.presentation.ui.launcher.NoConnectivityViewModel
import org.koin.androidx.compose.getViewModel

/**
 * The `/noConnectivity` destination: the no-connectivity content driven by its view model, as
 * `NoWifiDialog` shows it. Retry goes back to the splash screen; close finishes the launcher.
 */
@Composable
fun NoConnectivityDestination(
    navController: NavController,
    model: NoConnectivityViewModel = getViewModel(),
) {
    val activity = LocalContext.current as? Activity
    NoConnectivityContent(
        hostSwitchStatusMessage = model.hostSwitchStatusMessage,
        isSwipeable = model.isSwipeable.collectAsState().value,
        onStartOnTouch = { model.startOnTouch() },
        onStopOnTouch = { model.stopOnTouch() },
        onActivateSecretMode = { model.activateSecretMode() },
        retry = { model.retry() },
        close = { activity?.finish() }
    )
    LauncherNavigationController(navController, model.navigationEvent)
}
