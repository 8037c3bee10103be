/*
 * Two composables recolor the system bars through a remembered system UI controller and only set
 * colors.
 */
package com.quanelor.mobile.presentation.ui.layoututil

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.rememberSystemUiController

@Composable
fun StatusBarBackgroundColor(color: Color) {
    // setSystemBarsColor colors both the status and navigation bars, not only the status bar.
    rememberSystemUiController().setSystemBarsColor(color)
}

@Composable
fun NavigationBarColor(color: Color) {
    rememberSystemUiController().setNavigationBarColor(color)
}
