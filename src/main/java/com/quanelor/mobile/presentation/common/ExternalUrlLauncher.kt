package com.quanelor.mobile.presentation.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalUriHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

/**
 * A utility composable function that launches URLs externally based on changes from a Flow.
 *
 * @param externalUrl The Flow of String URLs that trigger external URL launching.
 * @sample
 *     ExternalUrlLauncher(externalUrl = myExternalUrlFlow)
 */
@Composable
fun ExternalUrlLauncher(externalUrl: Flow<String>) {
    val uriHandler = LocalUriHandler.current
    // The constant key starts this effect once and never restarts it, so a different Flow passed
    // on recomposition is not collected.
    LaunchedEffect("UrlLauncher") {
        externalUrl
            .onEach { urlToOpen -> uriHandler.openUri(urlToOpen) }
            .collect()
    }
}
