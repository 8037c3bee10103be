/*
 * Shows a modal dialog with an optional bold title, a message and three text buttons aligned to
 * the right end, and keeps its own open flag so callers pass only texts and callbacks. The
 * negative and positive buttons clear that flag before calling their callbacks. A dismiss request
 * is handled the same way as the negative button. Once closed, the dialog stays hidden until this
 * call leaves composition and is composed again.
 */
package com.quanelor.mobile.presentation.ui.component.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

import com.quanelor.mobile.presentation.common.CLText

@Composable
fun MultipleActionsAlertDialog(
    title: String = "",
    message: String = "",
    negativeButtonText: String = "",
    onNegativeButtonClicked: () -> Unit = {},
    neutralButtonText: String = "",
    onNeutralButtonClicked: () -> Unit = {},
    positiveButtonText: String = "",
    onPositiveButtonClicked: () -> Unit = {},
) {
    // Starts true, so the dialog appears on first composition; remember keeps the value across
    // recompositions, so a false set by a button sticks.
    var openExceptionDialog by remember { mutableStateOf(true) }

    if (openExceptionDialog) {
        // Compose sends a dismiss request on back press or an outside tap, and it runs the
        // negative path, so the caller cannot tell these apart from a negative click.
        Dialog(
            onDismissRequest = {
                openExceptionDialog = false
                onNegativeButtonClicked()
            },
        ) {
            Card(
                shape = RoundedCornerShape(12.dp),
                elevation = 8.dp,
            ) {
                Column(modifier = Modifier.padding(8.dp)) {
                    // isNotBlank skips a title of only spaces as well as the empty default, but
                    // the spacer after it is still drawn.
                    if (title.isNotBlank()) {
                        CLText(
                            text = title,
                            modifier = Modifier.padding(8.dp),
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                    // The message is drawn even when blank, which leaves an empty line.
                    CLText(text = message)
                    Spacer(modifier = Modifier.height(8.dp))
                    Row(
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Top,
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        // Clearing the flag first removes the dialog on the next recomposition,
                        // whatever the callback then does.
                        TextButton(onClick = {
                            openExceptionDialog = false
                            onNegativeButtonClicked()
                        }) {
                            // None of the buttons is conditional, so with the default empty texts
                            // each one still shows as a blank clickable area.
                            CLText(text = negativeButtonText)
                        }
                        Spacer(modifier = Modifier.width(4.dp))
                        // The neutral action leaves the dialog open
                        TextButton(onClick = onNeutralButtonClicked) {
                            CLText(text = neutralButtonText)
                        }
                        Spacer(modifier = Modifier.width(4.dp))
                        TextButton(onClick = {
                            openExceptionDialog = false
                            onPositiveButtonClicked()
                        }) {
                            CLText(text = positiveButtonText)
                        }
                    }
                }
            }
        }
    }
}
