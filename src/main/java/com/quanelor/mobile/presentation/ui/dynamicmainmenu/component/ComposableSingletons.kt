/*
 * Holds two composable lambdas as object properties, so every use shares one instance: an icon for
 * a successfully loaded Coil subcompose image, and an inbox badge body.
 */
package com.quanelor.mobile.presentation.ui.dynamicmainmenu.component

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

/**
 * As an object, its lambdas are built once, on first access. successIcon passes no content
 * description, so screen readers skip it.
 */
internal object ComposableSingletons {
    // Shows a loaded menu image as a 25dp icon.
    val successIcon: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Success) -> Unit =
        { success ->
            Icon(
                painter = success.painter,
                contentDescription = null,
                modifier = Modifier.size(25.dp)
            )
        }

    // Content of the inbox badge.
    val inboxBadgeContent: @Composable BoxScope.() -> Unit = {
        InboxIcon()
    }
}
