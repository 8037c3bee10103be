/*
 * Connects the application type picker screen to its view model. Taps on either type go to the
 * view model, and its navigation events go, along with the NavController, to
 * LauncherNavigationController.
 */
package com.quanelor.mobile.presentation.ui.login.applicationtypepicker

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.quanelor.mobile.presentation.ui.launcher.LauncherNavigationController
import com.quanelor.presentation.ui.login.applicationtypepicker.ApplicationTypePickerViewModel
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf

/**
 * Unless the caller passes a model, Koin supplies one built with boardId as its parameter.
 */
@Composable
fun ApplicationTypePickerDestination(
    boardId: String,
    navController: NavController,
    model: ApplicationTypePickerViewModel = getViewModel(parameters = { parametersOf(boardId) })
) {
    ApplicationTypePickerContent(
        onConsumerTypeSelected = { model.selectConsumer() },
        onAgentTypeSelected = { model.selectAgent() }
    )

    LauncherNavigationController(
        navController = navController,
        navigationEvent = model.navigationEvent
    )
}
