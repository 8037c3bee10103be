/*
 * Holds reusable composable lambdas for an app bar with a back control: an empty actions slot, a
 * back-arrow icon, and an actions slot holding a white "Save" text button whose label comes from
 * another lambda here.
 */
package com.quanelor.mobile.presentation.ui.component.appbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp
import com.quanelor.mobile.presentation.common.CLText
import com.alsavia.R

// Shared composable lambdas for the top app bar with a back button.
internal object `ComposableSingletons$TopAppBarWithBackKt` {

    // Empty actions slot.
    internal val `lambda-1`: @Composable RowScope.() -> Unit = {}

    /**
     * No tint is passed, so the arrow takes Icon's default tint; "Back" is read out by
     * accessibility services.
     */
    internal val `lambda-2`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_back),
            contentDescription = "Back"
        )
    }

    internal val `lambda-3`: @Composable RowScope.() -> Unit = {
        CLText(text = "Save", color = Color.White, fontSize = 18.sp)
    }

    /**
     * The button's content is lambda-3, so the label's text, colour and size are changed there.
     */
    internal val `lambda-4`: @Composable RowScope.() -> Unit = {
        TextButton(onClick = { }, content = `lambda-3`)
    }
}
