/*
 * Shows consumer login for one board. A Koin-built ConsumerLoginViewModel, parameterized by
 * boardId, is initialized once and its view state is rendered by ConsumerLoginContent. User
 * actions go back to the view model, whose navigationEvent drives LauncherNavigationController,
 * while back just pops the stack.
 */
package com.quanelor.mobile.presentation.ui.login.consumer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavController
import com.quanelor.mobile.presentation.ui.launcher.LauncherNavigationController
import com.quanelor.presentation.ui.login.consumer.ConsumerLoginViewModel
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf

@Composable
internal fun ConsumerLoginDestination(
    boardId: String,
    navController: NavController,
    consumerLoginViewModel: ConsumerLoginViewModel = getViewModel {
        parametersOf(boardId)
    },
) {
    // The constant key keeps initialize from rerunning on recomposition; it runs again only when
    // this destination re-enters composition.
    LaunchedEffect("ConsumerLoginViewModelInitialization") { consumerLoginViewModel.initialize() }

    val viewState by consumerLoginViewModel.viewState.collectAsState()

    // Reading the delegate once gives every field passed below the same state value.
    val state = viewState
    ConsumerLoginContent(
        title = state.title,
        instruction = state.instruction,
        brandingCode = state.brandingCode,
        onBrandingCodeChange = { consumerLoginViewModel.onBrandingCodeChanged(it) },
        onSignIn = { consumerLoginViewModel.signIn() },
        onSignInWithoutCode = { consumerLoginViewModel.signInWithoutCode() },
        onBack = { navController.popBackStack() },
    )

    // Handle navigation events
    LauncherNavigationController(navController, consumerLoginViewModel.navigationEvent)
}
