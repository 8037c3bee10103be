/*
 * Shows the splash image after login without a fade-in, starts the view model's initialization,
 * and hands the view model's navigation events to the launcher navigation controller.
 */
package com.quanelor.mobile.presentation.ui.launcher

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavController
import com.quanelor.presentation.ui.launcher.PostLoginSplashScreenViewModel
import org.koin.androidx.compose.getViewModel

@ExperimentalMaterialApi
@Composable
fun PostLoginSplashScreenDestination(
    navController: NavController,
    model: PostLoginSplashScreenViewModel = getViewModel()
) {
    // The constant key runs initialize once when this screen enters composition, not on each
    // recomposition.
    LaunchedEffect("PostLoginInitialization") {
        model.initialize()
    }

    SplashScreenContent(byteArray = model.splashScreenImage.collectAsState().value, showFadeIn = false)
    LauncherNavigationController(navController = navController, model.navigationEvent)
}
