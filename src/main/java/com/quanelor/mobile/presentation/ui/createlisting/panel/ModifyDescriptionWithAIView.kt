/*
 * A composable panel where the user types instructions for changing a listing description, then
 * either cancels or sends the typed text on. The draft lives in local saveable state. Cancel calls
 * onCancel directly, while the regenerate button passes the current draft to onModifyWithAI and
 * stays disabled until something is typed. The caller supplies all visible labels.
 */
package com.quanelor.mobile.presentation.ui.createlisting.panel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.saveable.rememberSaveable

import com.quanelor.mobile.presentation.common.CLText
import com.alsavia.R

@Composable
fun ModifyDescriptionWithAIView(
    suggestionsPlaceHolder: String,
    cancelButton: String,
    regenerateButton: String,
    onModifyWithAI: (message: String) -> Unit,
    onCancel: () -> Unit,
) {
    // rememberSaveable keeps the draft across configuration changes such as rotation. It starts
    // empty, so the regenerate button begins disabled.
    var message by rememberSaveable { mutableStateOf("") }

    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.fillMaxSize()
    ) {
        // weight(1f) gives the field all the height left after the button row, which keeps the row
        // at the bottom. The transparent indicator colors hide the field's underline in both focus
        // states.
        TextField(
            value = message,
            onValueChange = { message = it },
            modifier = Modifier
                .fillMaxWidth()
                .weight(1.0f)
                .background(Color.White),
            placeholder = {
                CLText(suggestionsPlaceHolder)
            },
            colors = TextFieldDefaults.textFieldColors(
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                backgroundColor = colorResource(id = R.color.common_background_gray)
            )
        )

        Row(
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .padding(20.dp)
                .fillMaxWidth()
        ) {
            Button(onClick = onCancel, modifier = Modifier
                .weight(1.0f)
            ) {
                CLText(cancelButton)
            }
            // The two buttons have equal weight, so they split the remaining row width evenly
            // around this fixed 20 dp gap.
            Spacer(modifier = Modifier.width(20.dp))
            // This button is enabled for any non-empty draft. A lone space counts as non-empty and
            // is passed on unchanged.
            Button(onClick = {
                onModifyWithAI(message)
            }, modifier = Modifier
                .weight(1.0f),
                enabled = message.isNotEmpty()
            ) {
                CLText(regenerateButton)
            }
        }
    }
}
