/*
 * Renders an HTML string in a full-size WebView hosted inside Compose.
 */
package com.quanelor.mobile.presentation.ui.termsandconditions

import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun TermsAndConditionsText(
    termsAndConditionsText: String
) {
    // The factory builds the view once and loads the text, and update loads it again after
    // recomposition. Both paths must pass the same arguments so the text always renders the same
    // way.
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // With a WebViewClient set, links that are clicked open inside this WebView and
                // are not handed to another app.
                webViewClient = WebViewClient()
                // Both URLs are null, so the string is loaded as standalone UTF-8 HTML.
                loadDataWithBaseURL(
                    null,
                    termsAndConditionsText,
                    "text/html",
                    "UTF-8",
                    null
                )
            }
        },
        update = { webView ->
            webView.loadDataWithBaseURL(
                null,
                termsAndConditionsText,
                "text/html",
                "UTF-8",
                null
            )
        }
    )
}
