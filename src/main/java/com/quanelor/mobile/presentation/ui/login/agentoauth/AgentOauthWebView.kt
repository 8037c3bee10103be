/*
 * Shows the page at url in a full-size WebView, clearing stored cookies first and giving
 * AgentOauthWebViewClient the intent and both callbacks before loading.
 */
package com.quanelor.mobile.presentation.ui.login.agentoauth

import android.content.Context
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun AgentOauthWebView(
    url: String,
    oAuthIntent: String,
    onAuthorized: (String) -> Unit,
    onAuthorizationFailed: () -> Unit,
) {
    // The factory lambda is remembered on all four inputs, so recompositions reuse it until one of
    // them changes.
    AndroidView(factory = remember(oAuthIntent, onAuthorized, onAuthorizationFailed, url) { { ctx: Context ->
        WebView(ctx).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            // Start each authorization without cookies from an earlier session
            CookieManager.getInstance().removeAllCookies(null)
            // removeAllCookies runs asynchronously with a null callback, and flush persists the
            // cookie store.
            CookieManager.getInstance().flush()

            settings.javaScriptEnabled = true

            webViewClient = AgentOauthWebViewClient(oAuthIntent, onAuthorized, onAuthorizationFailed)
            // The client is assigned before loading, so the first navigation already passes
            // through it.
            loadUrl(url)
        }
    }})
}
