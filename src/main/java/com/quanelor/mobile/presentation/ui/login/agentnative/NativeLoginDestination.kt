/*
 * Connects the native agent login screen for one board to its view model. Typed credentials go to
 * the model and its state flows back into the content. The instructions link and back use the
 * NavController directly, while model-driven navigation goes through LauncherNavigationController.
 */
package com.quanelor.mobile.presentation.ui.login.agentnative

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavController
import com.quanelor.mobile.presentation.ui.launcher.LauncherNavigationController
import com.quanelor.mobile.presentation.ui.launcher.LauncherNavigationDestinations
import com.quanelor.presentation.ui.login.agent.NativeLoginViewModel
import com.alsavia.ui.common.extensionfunctions.getAbsolute
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf

@Composable
internal fun NativeLoginDestination(
    boardId: String,
    navController: NavController,
    model: NativeLoginViewModel = getViewModel { parametersOf(boardId) }
) {
    // userName and password are collected as Compose state, so each change reported to the model
    // recomposes the fields with the new value; the forgot-password URL passes through getAbsolute
    // before display.
    NativeLoginContent(
        boardName = model.board.boardName,
        user = model.userName.collectAsState().value,
        password = model.password.collectAsState().value,
        forgotPasswordText = model.forgotPasswordText,
        forgotPasswordUrl = model.forgotPasswordUrl.getAbsolute(),
        isLoginInstructionsAvailable = model.loginInstructionIsAvailable,
        onUserChanged = {
            model.onUserNameChanged(newUserName = it)
        },
        onPasswordChanged = {
            model.onPasswordChanged(newPassword = it)
        },
        onLoginPressed = {
            model.signIn()
        },
        onLoginInstructionsPressed = {
            navController.navigate(
                LauncherNavigationDestinations.AgentNativeLogin.LoginInstructions.createRoute(
                    boardId = boardId
                )
            )
        },
        onBackPressed = {
            navController.popBackStack()
        }
    )
    // Handles navigation the model emits through navigationEvent, separate from the instructions
    // and back callbacks above.
    LauncherNavigationController(
        navController = navController,
        navigationEvent = model.navigationEvent
    )
}
