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

    // The image state starts as null until the flow emits, so the content must handle a missing
    // image; no progress indicator is shown meanwhile.
    SplashScreenContent(
            galleryImageData = model.splashScreenImage.collectAsState(initial = null).value,
            preProdActivatedMessage = model.preProdActivatedMessage,
            showProgressIndicator = false
    )
    LauncherNavigationController(
            navController = navController,
            navigationEvent = model.navigationEvent
    )
}
