/*
 * Shows the version-upgrade screen using a Koin-supplied view model, with skip and upgrade actions
 * wired to it. It also passes the model's navigation events to the launcher navigation controller,
 * which moves away from this screen.
 */
package com.quanelor.mobile.presentation.ui.upgradeversion

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.quanelor.mobile.presentation.ui.UiUtil
import com.quanelor.mobile.presentation.ui.launcher.LauncherNavigationController
import com.quanelor.presentation.ui.launcher.UpdateVersionViewModel
import org.koin.androidx.compose.getViewModel

@Composable()
fun UpgradeVersionDestination(
    navController: NavController,
    model: UpdateVersionViewModel = getViewModel(),
) {

    UpgradeVersionContent(
        doesVersionRequireUpdate = model.doesVersionRequireUpdate(),
        onSkipUpgradeSelected = { model.ignoreVersion() },
        onUpgradeAppSelected = { context -> UiUtil().openAppInGooglePlay(context) }
    )

    // The controller sits in the same composition as the content, so navigation events are handled
    // while the screen is showing.
    LauncherNavigationController(
        navController = navController,
        navigationEvent = model.navigationEvent,
    )
}
