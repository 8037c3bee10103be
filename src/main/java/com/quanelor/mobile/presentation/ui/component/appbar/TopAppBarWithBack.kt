/*
 * Builds a Material top app bar with a back-arrow button in its leading slot and caller-supplied
 * actions in its trailing slot, plus two previews of it with and without an action. The title
 * string is rendered through CLText, and onBack is wired straight to the arrow's click.
 */
package com.quanelor.mobile.presentation.ui.component.appbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview

import com.quanelor.mobile.presentation.R
import com.quanelor.mobile.presentation.common.CLText

/**
 * onBack has no default and comes last, so callers can pass it as a trailing lambda. The title
 * defaults to an empty string and actions to an empty row.
 */
@Composable
fun TopAppBarWithBack(
    modifier: Modifier = Modifier,
    title: String = "",
    actions: @Composable RowScope.() -> Unit = {},
    onBack: () -> Unit
) {

    TopAppBar(
        title = { CLText(title) },
        modifier = modifier,
        navigationIcon = {
            IconButton(onClick = onBack) {
                Icon(
                    painter = painterResource(R.drawable.ic_left_arrow),
                    contentDescription = ""
                )
            }
        },
        actions = actions
    )
}

@Preview(showBackground = true, backgroundColor = 0xffffffff)
@Composable
fun TopAppBarWithBackPreview() {
    TopAppBarWithBack(
        modifier = Modifier,
        title = "App Bar Title",
        onBack = {})
}

@Preview(showBackground = true, backgroundColor = 0xffffffff)
@Composable
fun TopAppBarWithActionPreview() {
    // This preview reuses the left-arrow drawable as its action icon, with a click handler that
    // does nothing.
    TopAppBarWithBack(
        modifier = Modifier,
        title = "App Bar Title",
        actions = {
            IconButton(onClick = {}) {
                Icon(
                    painter = painterResource(R.drawable.ic_left_arrow),
                    contentDescription = ""
                )
            }
        },
        onBack = {})
}
