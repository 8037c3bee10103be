/*
 * Holds a single back-arrow icon lambda for the transparent top app bar.
 */
package com.quanelor.mobile.presentation.ui.component.appbar

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.alsavia.R

// Shared composable lambdas for the transparent top app bar.
internal object `ComposableSingletons$TopTransparentAppBarKt` {

    /**
     * Tinted white so the arrow stays visible over whatever shows through the transparent bar.
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_back),
            contentDescription = "Back",
            tint = Color.White
        )
    }
}
