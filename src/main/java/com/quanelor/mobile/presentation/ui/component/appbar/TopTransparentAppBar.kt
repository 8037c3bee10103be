/*
 * Builds a top app bar with a back arrow and no background fill or shadow, so the content behind
 * it shows through. The title goes through CLText, and onBack fires when the arrow is clicked.
 */
package com.quanelor.mobile.presentation.ui.component.appbar

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.quanelor.mobile.presentation.R.drawable
import com.quanelor.mobile.presentation.common.CLText

@Composable
fun TopTransparentAppBar(
    modifier: Modifier = Modifier,
    title: String = "",
    onBack: () -> Unit
) {

    // Unlike TopAppBarWithBack, this bar has no actions slot. Zero elevation goes with the
    // transparent background so that no shadow is drawn under the bar.
    TopAppBar(
        title = { CLText(title) },
        modifier = modifier,
        navigationIcon = {
            IconButton(onClick = onBack) {
                Icon(
                    painter = painterResource(drawable.ic_left_arrow),
                    contentDescription = ""
                )
            }
        },
        backgroundColor = Color.Transparent, elevation = 0.dp
    )
}
