package com.quanelor.mobile.presentation.ui.launcher

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavController
import com.quanelor.presentation.ui.launcher.SplashScreenViewModel
import org.koin.androidx.compose.getViewModel

@ExperimentalMaterialApi
@Composable
fun SplashScreenDestination(
        navController: NavController,
        model: SplashScreenViewModel = getViewModel()
) {
    // Loading is requested before any of the model's state is read below.
    model.load()

    // The image state starts as an empty array until the flow emits, so the content shows no
    // image until then.
    SplashScreenContent(
            byteArray = model.splashScreenImage.collectAsState().value,
            preProdActivatedMessage = model.preProdActivatedMessage
    )
    LauncherNavigationController(
            navController = navController,
            navigationEvent = model.navigationEvent
    )
}
