/*
 * Shows login instructions as a full-screen column, with a top bar that has a back action above a
 * WebView that renders the given HTML string. The WebView is created and loaded only inside the
 * AndroidView factory. The preview supplies a placeholder string.
 */
package com.quanelor.mobile.presentation.ui.login.agentnative

import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView
import com.quanelor.data.application.stringresource.StringId
import com.quanelor.mobile.presentation.ui.component.appbar.TopAppBarWithBack
import com.quanelor.mobile.presentation.ui.component.string.stringResource

@Composable
fun LoginInstructionsContent(
    loginInstructions: String,
    onBack: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The title comes from a string id, and pressing back is left entirely to the caller's
        // onBack.
        TopAppBarWithBack(title = stringResource(StringId.LOGIN_INSTRUCTION), onBack = onBack)
        // There is no update block, so the HTML is loaded only when the factory builds the view,
        // not on each recomposition.
        AndroidView(
            factory = { context ->
                WebView(context).apply {
                    // MATCH_PARENT in both directions lets the WebView fill the space left under
                    // the top bar.
                    layoutParams =
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                        )
                    // Loaded as plain UTF-8 text, so '%', '#' and '?' in the HTML stay as they
                    // are.
                    loadDataWithBaseURL(
                        null,
                        loginInstructions,
                        "text/html",
                        "UTF-8",
                        null,
                    )
                }
            },
        )
    }
}

/**
 * The preview passes plain text as the HTML and a no-op back handler.
 */
@Preview
@Composable
fun LoginInstructionsPreview() {
    LoginInstructionsContent(
        loginInstructions = "Login instructions content",
        {},
    )
}
