/*
 * Shows a board's login instructions from a Koin-provided view model and returns to the previous
 * screen on back.
 */
package com.quanelor.mobile.presentation.ui.login.agentnative

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.quanelor.presentation.ui.login.agent.LoginInstructionsViewModel
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf

/**
 * The default model receives boardId as its Koin parameter; callers can pass their own model
 * instead.
 */
@Composable
internal fun LoginInstructionsDestination(
    boardId: String,
    navController: NavController,
    model: LoginInstructionsViewModel = getViewModel { parametersOf(boardId) }
) {
    LoginInstructionsContent(
        loginInstructions = model.loginInstructionText,
        onBack = {
            navController.popBackStack()
        }
    )
}
