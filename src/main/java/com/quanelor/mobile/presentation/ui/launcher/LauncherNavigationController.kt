/*
 * Turns a stream of navigation events into NavController navigations for the launcher flow.
 * LauncherNavigationController runs one collector while it is in composition. For every event, it
 * asks getRouteToNavigateTo for a concrete route string, optionally clears the back stack, and
 * then navigates. getRouteToNavigateTo is a pure mapping from event type to route, filling route
 * arguments such as board id or province from the event.
 */
package com.quanelor.mobile.presentation.ui.launcher

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavController
import com.quanelor.presentation.ui.launcher.NavigationEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

@Composable
fun LauncherNavigationController(
    navController: NavController,
    navigationEvent: Flow<NavigationEvent>
) {
    // The key is a fixed string, so the collector starts once on entering composition and is not
    // restarted when navController or navigationEvent change on recomposition; leaving composition
    // cancels it.
    LaunchedEffect("LauncherDestination") {
        navigationEvent.onEach { navEvent ->
            navController.navigate(getRouteToNavigateTo(navEvent)) {
                // With clearStack, every entry back to and including the launcher root is popped
                // before the new route is pushed, so Back does not return to those screens.
                if (navEvent.clearStack) popUpTo(LauncherNavigationDestinations.LauncherRoot.route) { inclusive = true }
            }
        }.collect()
    }
}

/**
 * Any event type not listed, including other Common events, falls back to the launcher root route
 * instead of failing.
 */
internal fun getRouteToNavigateTo(navEvent: NavigationEvent) : String =
    when (navEvent) {
        is NavigationEvent.Launcher.navigateToSplashScreen ->
            LauncherNavigationDestinations.SplashScreen.route
        is NavigationEvent.Launcher.navigateToApplicationTypePicker ->
            LauncherNavigationDestinations.ApplicationTypePicker.createRoute(navEvent.boardId)
        is NavigationEvent.Launcher.navigateToProvincePicker ->
            LauncherNavigationDestinations.BoardSelection.ProvincePicker.route
        is NavigationEvent.Launcher.navigateToBoardPicker -> {
            // Example: province "Nova Scotia" yields "/authentication/Nova+Scotia/boardPicker",
            // because createRoute URL-encodes the province.
            LauncherNavigationDestinations.BoardSelection.BoardPicker.createRoute(navEvent.province)
        }
        is NavigationEvent.Launcher.navigateToAgentNativeLoginForm ->
            LauncherNavigationDestinations.AgentNativeLogin.NativeLoginForm.createRoute(navEvent.boardId)
        is NavigationEvent.Launcher.navigateToAgentOauthLoginForm ->
            LauncherNavigationDestinations.AgentOauthLogin.createRoute(navEvent.boardId)
        is NavigationEvent.Launcher.navigateToConsumerLoginForm -> {
            LauncherNavigationDestinations.ConsumerNativeLogin.ConsumerNativeLoginForm.createRoute(navEvent.boardId)
        }
        is NavigationEvent.Launcher.navigateToCreateLeadForm -> {
            LauncherNavigationDestinations.ConsumerNativeLogin.CreateLeadForm.route
        }
        is NavigationEvent.Launcher.navigateToUpgradeVersion -> {
            LauncherNavigationDestinations.UpgradeVersion.route
        }
        is NavigationEvent.Launcher.navigateToTermsAndConditions -> {
            LauncherNavigationDestinations.TermsAndConditions.createRoute(navEvent.boardId)
        }
        is NavigationEvent.Launcher.navigateToPostLoginSplashScreen -> {
            LauncherNavigationDestinations.PostLoginSplashScreen.route
        }
        is NavigationEvent.Launcher.navigateToMainMenu ->
            LauncherNavigationDestinations.MainMenu.route
        is NavigationEvent.Common.navigateToNoConnectivity ->
            LauncherNavigationDestinations.NoConnectivity.route
        else -> LauncherNavigationDestinations.LauncherRoot.route
    }
