/*
 * Shows a button in the common neutral colour with white text; tapping it starts an ACTION_VIEW
 * intent for the given url, so the system picks which app opens the link.
 */
package com.quanelor.mobile.presentation.ui.login.agentnative

import android.content.Intent
import android.net.Uri
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import com.quanelor.mobile.presentation.common.CLText
import com.alsavia.R

@Composable
fun ForgotPasswordButton(
    buttonText: String,
    url: String,
    modifier: Modifier,
) {
    // The context is read during composition so that the click lambda can start an activity with
    // it later.
    val context = LocalContext.current
    // Since remember has no key, the intent is built once for this composable instance and kept
    // across recompositions.
    val intent =
        remember {
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(url),
            )
        }

    Button(
        onClick = {
            context.startActivity(intent)
        },
        colors =
            ButtonDefaults.buttonColors(
                backgroundColor = colorResource(id = R.color.common_button_neutral_color),
            ),
        modifier = modifier,
    ) {
        CLText(buttonText, color = Color.White)
    }
}
