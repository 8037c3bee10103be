/*
 * Draws a Material button filled with the theme's secondary color whose content depends on one
 * flag. While isDisabled is true the button ignores clicks and shows a small white spinner instead
 * of its label. Otherwise it shows the text in white and passes clicks to onClick.
 */
package com.quanelor.mobile.presentation.ui.component.button

import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.quanelor.mobile.presentation.common.CLText

@Composable
fun AccentColorButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    isDisabled: Boolean = false,
) {
    Button(
        onClick = { onClick() },
        modifier = modifier,
        enabled = !isDisabled,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = MaterialTheme.colors.secondary,
        )
    ) {
        // isDisabled also works as a loading state, so when a caller disables the button the label
        // text disappears as well.
        if (isDisabled) {
            CircularProgressIndicator(modifier = Modifier.size(28.dp), color = Color.White)
        } else {
            CLText(text = text, color = Color.White)
        }
    }
}

@Preview
@Composable
fun AccentColorButtonPreview() {
    AccentColorButton(text = "Button", isDisabled = false, onClick = {  })
}
