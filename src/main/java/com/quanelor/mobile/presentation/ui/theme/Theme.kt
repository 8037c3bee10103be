/*
 * Wraps Compose content in a MaterialTheme whose colors come from the branding colors of an
 * ApplicationColorController, injected by Koin by default. Both theme functions collect the
 * controller's color state, so publishing new BrandingColors recomposes the content with the new
 * palette. ApplicationTheme also tints the system status bar; ProspectsMenuTheme only sets
 * Material colors. Both share the same typography and shapes.
 */
package com.quanelor.mobile.presentation.ui.theme

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.quanelor.data.branding.BrandingColors
import com.quanelor.mobile.presentation.common.extensionfunction.toComposeColor
import com.quanelor.mobile.presentation.common.extensionfunction.toComposeDarkerColor
import com.quanelor.presentation.common.ApplicationColorController
import org.koin.androidx.compose.get

@Composable
fun ApplicationTheme(
    controller: ApplicationColorController = get(),
    content: @Composable () -> Unit
) {
    // Reading the collected state here makes this composable recompose whenever the controller
    // emits new colors.
    val colors = controller.colors.collectAsState().value

    val systemUiController = rememberSystemUiController()
    // SideEffect runs after each successful recomposition, so the status bar follows color
    // changes, darkened from primary by toComposeDarkerColor with 0.75f.
    SideEffect {
        systemUiController.setStatusBarColor(
            color = colors.primary.toComposeDarkerColor(0.75f),
        )
    }

    MaterialTheme(
        colors = getMaterialThemeColors(colors),
        typography = Typography,
        shapes = Shapes,
        content = content
    )
}

@Composable
fun ProspectsMenuTheme(
    controller: ApplicationColorController = get(),
    content: @Composable () -> Unit
) {
    MaterialTheme(
        colors = getMaterialThemeColors(controller.colors.collectAsState().value),
        typography = Typography,
        shapes = Shapes,
        content = content
    )
}

/**
 * Starts from lightColors defaults and overrides only primary, primaryVariant and secondary, taken
 * from branding primary, variant and accent.
 */
private fun getMaterialThemeColors(brandingColors: BrandingColors): Colors =
    lightColors(
        primary = brandingColors.primary.toComposeColor(),
        primaryVariant = brandingColors.variant.toComposeColor(),
        secondary = brandingColors.accent.toComposeColor()
    )
