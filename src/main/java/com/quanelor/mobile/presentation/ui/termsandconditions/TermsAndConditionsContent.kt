/*
 * Shows the terms text in a box that fills the height above a row of buttons. Which buttons appear
 * depends on isTermsAndConditionsPending. When pending, the row splits evenly into an outlined
 * reject button and a filled accept button. Otherwise it holds one full-width button. Accept
 * passes back the same version given to this composable, so the caller receives the version that
 * was shown with the text. Clicks only call the callbacks, and no state is kept here.
 */
package com.quanelor.mobile.presentation.ui.termsandconditions

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.quanelor.data.application.version.Version

/**
 * The terms as HTML above the buttons. While the terms are pending, reject and accept are offered
 * (accept hands back the version shown); otherwise a single close button calls onBackClick.
 */
@Composable
fun TermsAndConditionsContent(
    text: String,
    version: Version,
    onAcceptClick: (Version) -> Unit,
    onRejectClick: () -> Unit,
    onBackClick: () -> Unit,
    isTermsAndConditionsPending: Boolean,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The text takes all the height the buttons leave.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
            // The Box limits the text to the weighted area, so the row of buttons keeps its place
            // below it.
            TermsAndConditionsText(termsAndConditionsText = text)
        }

        // The 20 dp side padding and the 16 dp gap apply to both button layouts. The gap only
        // matters when two buttons are shown.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (isTermsAndConditionsPending) {
                // Reject gets a 1 dp primary border and primary-coloured content on the outlined
                // colours, so it reads as the secondary choice. Both pending buttons take weight
                // 1f and share the width equally.
                Button(
                    onClick = { onRejectClick() },
                    modifier = Modifier.weight(1f),
                    border = BorderStroke(1.dp, MaterialTheme.colors.primary),
                    colors = ButtonDefaults.outlinedButtonColors(contentColor = MaterialTheme.colors.primary),
                    content = ComposableSingletonsTermsAndConditionsContent.`lambda-1`
                )
                // The lambda captures the version from the latest composition, the one displayed
                // with the current text.
                Button(
                    onClick = { onAcceptClick(version) },
                    modifier = Modifier.weight(1f),
                    content = ComposableSingletonsTermsAndConditionsContent.`lambda-2`
                )
            } else {
                // Alone in the row, this button uses fillMaxWidth instead of weight.
                Button(
                    onClick = { onBackClick() },
                    modifier = Modifier.fillMaxWidth(),
                    content = ComposableSingletonsTermsAndConditionsContent.`lambda-3`
                )
            }
        }
    }
}

@Preview
@Composable
fun TermsAndConditionsPreview() {
    // Pending is true, so the preview shows both reject and accept.
    TermsAndConditionsContent(
        text = "<p>Terms and conditions</p>",
        version = Version.parse("1.0"),
        onAcceptClick = {},
        onRejectClick = {},
        onBackClick = {},
        isTermsAndConditionsPending = true,
    )
}
