/*
 * Shows a listing description as a white, borderless editable field above a full-width button that
 * asks for an AI rewrite. Edits go out through onTextUpdated and come back as listingDescription,
 * so the shown text is always the caller's. While loading is true, a spinner takes the field's
 * place in the same weighted area and the button is disabled.
 */
package com.quanelor.mobile.presentation.ui.createlisting.panel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.quanelor.mobile.presentation.common.CLText

/**
 * The generated (or typed) description, editable, with a button that opens the AI modification
 * view. While loading, a progress indicator takes the place of the text.
 */
@Composable
fun EditDescriptionView(
    loading: Boolean,
    listingDescription: String,
    customizeWithAI: String,
    onTextUpdated: (String) -> Unit,
    onCustomizeWithAIClick: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Both branches take weight(1f), so the button stays at the bottom with the same layout
        // whether loading or not.
        if (loading) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1.0f),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
        } else {
            // Transparent indicator colours remove the underline. White is set both as a modifier
            // background and as the field colour, so no other colour shows around or behind the
            // text.
            TextField(
                value = listingDescription,
                onValueChange = onTextUpdated,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1.0f)
                    .background(Color.White),
                colors = TextFieldDefaults.textFieldColors(
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    backgroundColor = Color.White
                )
            )
        }
        // The button sits outside the if, so it is always shown, and it is disabled only while
        // loading.
        Button(
            onClick = onCustomizeWithAIClick,
            enabled = !loading,
            modifier = Modifier
                .padding(20.dp)
                .fillMaxWidth()
        ) {
            CLText(customizeWithAI)
        }
    }
}
