/*
 * Binds OauthLoginViewModel, which Koin creates with boardId as its parameter, to
 * AgentOauthContent. The view model supplies the board name, OAuth URL and intent, and any URL
 * reported as authorized is passed to its authorize method. Navigation events emitted by the view
 * model are handled by LauncherNavigationController.
 */
package com.quanelor.mobile.presentation.ui.login.agentoauth

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.quanelor.mobile.presentation.ui.launcher.LauncherNavigationController
import com.quanelor.presentation.ui.login.agent.OauthLoginViewModel
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf

@Composable
internal fun AgentOauthDestination(
    boardId: String,
    navController: NavController,
    oAuthLoginViewModel: OauthLoginViewModel = getViewModel { parametersOf(boardId) }
) {
    AgentOauthContent(
        oAuthLoginViewModel.board.boardName,
        oAuthLoginViewModel.oAuthUrl,
        oAuthLoginViewModel.oAuthIntent,
        { authorisationUrl ->
            oAuthLoginViewModel.authorize(authorisationUrl)
        },
        {
        },
        {
            // Back pops this destination directly off the NavController stack instead of going
            // through the view model.
            navController.popBackStack()
        },
    )

    // Handle navigation events.
    LauncherNavigationController(
        navController,
        oAuthLoginViewModel.navigationEvent,
    )
}
