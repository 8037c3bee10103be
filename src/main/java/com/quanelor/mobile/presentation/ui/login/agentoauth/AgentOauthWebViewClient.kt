/*
 * Watches a WebView's navigation for the OAuth result. A URL beginning with the oAuthIntent string
 * goes to onAuthorized and is not loaded, while other URLs load normally. Any HTTP error response
 * reports failure through onAuthorizationFailed, and network errors get only the default handling.
 */
package com.quanelor.mobile.presentation.ui.login.agentoauth

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

class AgentOauthWebViewClient(
    private val oAuthIntent: String,
    val onAuthorized: (String) -> Unit,
    val onAuthorizationFailed: () -> Unit
) : WebViewClient() {
    /**
     * WebView calls this for HTTP error statuses on any loaded resource, not only the main page,
     * and each call reports failure.
     */
    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        onAuthorizationFailed()
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
        return if (isRedirectionUrl(url)) {
            onAuthorized(url)
            true
        } else {
            false
        }
    }

    /**
     * Case-sensitive prefix comparison on the full URL string.
     */
    private fun isRedirectionUrl(url: String) =
        url.startsWith(oAuthIntent)
}
