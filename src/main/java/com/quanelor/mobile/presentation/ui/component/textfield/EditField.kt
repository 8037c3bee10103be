/*
 * Wraps a Material TextField as a labelled single-line field that fills the width, with a little
 * vertical padding. The caller sets the value, the edit callback, the keyboard type,
 * capitalisation and IME action. The keyboard calls the onNext or onDone callback that matches the
 * action it shows, so a field left on the default action may fire neither. A preview renders it
 * with sample text.
 */
package com.quanelor.mobile.presentation.ui.component.textfield

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.quanelor.mobile.presentation.common.CLText

/**
 * A single-line, full-width text field with its hint as label. The field is controlled: it shows
 * value, and edits reach the caller through onValueChange. The keyboard's Next and Done keys call
 * onNext and onDone.
 */
@Composable
fun EditField(
    value: String,
    onValueChange: (String) -> Unit,
    hint: String,
    modifier: Modifier = Modifier,
    imeAction: ImeAction = ImeAction.Default,
    keyboardType: KeyboardType = KeyboardType.Text,
    keyboardCapitalization: KeyboardCapitalization = KeyboardCapitalization.None,
    onNext: () -> Unit = {},
    onDone: () -> Unit = {},
) {
    // The field keeps no text of its own. If the caller does not store what onValueChange passes
    // back and feed it in again as value, typing has no visible effect.
    TextField(
        value = value,
        onValueChange = { onValueChange(it) },
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        label = { CLText(text = hint) },
        singleLine = true,
        keyboardOptions = KeyboardOptions(
            capitalization = keyboardCapitalization,
            keyboardType = keyboardType,
            imeAction = imeAction,
        ),
        keyboardActions = KeyboardActions(
            onNext = { onNext() },
            onDone = { onDone() },
        ),
    )
}

@Preview
@Composable
fun EditFieldPreview() {
    // The empty onValueChange means that typing in the preview changes nothing.
    EditField(value = "Value", onValueChange = {}, hint = "Hint")
}
