/*
 * Draws the create-listing top bar from an AppBarState, which sets the title text and whether the
 * back, close and next controls appear, while the caller passes in the three click handlers. A
 * private text button styles the next label, and a preview builds the bar with a sample label.
 */
package com.quanelor.mobile.presentation.ui.createlisting.component

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp

import com.quanelor.mobile.presentation.common.CLText
import com.quanelor.presentation.ui.createlisting.AppBarState

@Composable
fun CreateListingAppBar(
    viewState: AppBarState,
    onBack: () -> Unit,
    onNext: () -> Unit,
    onClose: () -> Unit,
) {
    TopAppBar(
        title = {
            CLText(text = viewState.title)
        },
        navigationIcon = {
            if (viewState.isBackButtonVisible) {
                // Back and close share the navigation slot, so when both flags are set the two
                // icons appear side by side, back first.
                IconButton(onClick = onBack) {
                    // A null content description leaves the icon without a spoken label.
                    Icon(
                        imageVector = Icons.Filled.ArrowBack,
                        contentDescription = null
                    )
                }
            }
            if (viewState.isCloseButtonVisible) {
                IconButton(onClick = onClose) {
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = null
                    )
                }
            }
        },
        actions = {
            if (viewState.isNextButtonVisible) {
                // The next label is read from the state rather than fixed, so each screen
                // supplying an AppBarState can set its own wording.
                AppBarButton(text = viewState.nextButtonLabel, onClick = onNext)
            }
        }
    )
}

@Composable
private fun AppBarButton(
    text: String,
    onClick: () -> Unit
) {
    TextButton(
        onClick = { onClick() }
    ) {
        // The label is always white at 18sp, whatever the theme colours are.
        CLText(
            text = text,
            color = Color.White,
            fontSize = 18.sp
        )
    }
}

@Preview
@Composable
fun CreateListingAppBarPreview() {
    CreateListingAppBar(
        viewState = AppBarState(nextButtonLabel = "Next"),
        onBack = {},
        onNext = {},
        onClose = {},
    )
}
