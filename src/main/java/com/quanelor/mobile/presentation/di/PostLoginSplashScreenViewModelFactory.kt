/*
 * Builds the post-login splash screen view model, which takes the post-login processor defined
 * alongside it plus interactors for the splash image, current board, terms check and update
 * availability.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.presentation.ui.launcher.PostLoginSplashScreenViewModel
import org.koin.core.definition.Definition

/**
 * Reads no injection parameters, so it is resolved without arguments.
 */
internal val PostLoginSplashScreenViewModelFactory: Definition<PostLoginSplashScreenViewModel> = {
    PostLoginSplashScreenViewModel(
        applicationExceptionHandlingInteractor = get(),
        getSplashScreenImageInteractor = get(),
        postLoginProcessorInteractor = get(),
        getCurrentBoardInteractor = get(),
        needToCheckTermsAndConditionsInteractor = get(),
        isUpdateAvailableInteractor = get()
    )
}
