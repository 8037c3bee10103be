/*
 * Opens a profile page by POSTing a JSON payload, reading the redirect's location header and
 * loading that address in a WebView. onViewCreated sets up the WebView and cookies, then starts
 * sendPayload on an IO coroutine. UI changes are posted back to the WebView's thread.
 * CustomWebViewClient watches each navigation for a delete marker; on a match it logs out, sets a
 * result code and finishes the activity. The loading bar is hidden when a page finishes or the
 * request fails.
 */
package com.alsavia.ui.web

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.lifecycle.lifecycleScope

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.alsavia.R
import com.alsavia.databinding.WebMainBinding
import com.alsavia.ui.common.BaseFragment
import com.alsavia.ui.utils.SingleSignOnAuthUtil

import java.net.URL

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

class CentrisProfileWebFragment : BaseFragment() {

    fun getActivityLayout(): Int {
        return R.layout.web_main
    }

    companion object {
        /**
         * Passed to setResult as a result code when a deleted-profile URL is seen.
         */
        const val REFRESH_MORE_MENU_REQUEST_CODE = 84237

    }
    /**
     * The constants' names are the bundle keys, so renaming one changes the key that both this
     * fragment and the activity read.
     */
    enum class IntentKey {
        TITLE,
        URL,
        PAYLOAD
    }
    private lateinit var binding: WebMainBinding
    private lateinit var webView: WebView
    private lateinit var loadingBar: ProgressBar

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = WebMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webView = binding.webWebView
        loadingBar = binding.progressBarLoading
        // The layout's own toolbar is hidden, and the title goes to the activity's toolbar.
        binding.toolbar.toolbar.visibility = View.GONE
        initializeWebView()
        clearCookies()
        // Missing arguments become empty strings. An empty URL then fails inside sendPayload's try
        // block, which only hides the loading bar.
        val centrisProfileUrl: String = arguments?.getString(IntentKey.URL.name) ?: ""
        val centrisProfilePayLoad: String = arguments?.getString(IntentKey.PAYLOAD.name) ?:""
        sendPayload(centrisProfileUrl, centrisProfilePayLoad)
    }

    private fun getHostWithWorldWideWebSuffix(payloadUrl: String): String {
        val url = URL(payloadUrl)
        val urlHost = url.host
        if (!urlHost.startsWith("www.")) {
            return "www.$urlHost"
        }
        return urlHost;
    }
    private fun initializeWebView() {
            webView.settings.apply {
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                loadsImagesAutomatically = true
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                allowFileAccess = false
                setAllowUniversalAccessFromFileURLs(false)
                allowContentAccess = true
                domStorageEnabled = true
                saveFormData = false
                loadWithOverviewMode = true
            }
        webView.webViewClient = CustomWebViewClient(requireActivity())
    }

    private fun clearCookies() {
        val cookieManager = CookieManager.getInstance()
        // With a null callback the removal is not awaited. Cookies, including third-party ones for
        // this WebView, are then accepted again.
        cookieManager.removeAllCookies(null)
        cookieManager.setAcceptCookie(true)
        cookieManager.setAcceptThirdPartyCookies(webView, true)
    }

    private fun sendPayload(url: String, payload: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // Redirects are not followed so the "location" header can be read and loaded in the web view
                val client: OkHttpClient = OkHttpClient.Builder()
                    .followRedirects(false)
                    .followSslRedirects(false)
                    .build()
                val request: Request = createPayloadRequest(url, payload)
                // The call is synchronous and wrapped for Firebase performance tracing, so it
                // blocks this IO thread until the response arrives.
                val response: Response = FirebasePerfOkHttpClient.execute(client.newCall(request))
                // use closes the response once the header is read. A missing header throws and is
                // handled below.
                val location = response.use { it.headers["location"] }
                    ?: throw IllegalStateException("Missing location header")
                val profileUrl = URL(URL("https://" + getHostWithWorldWideWebSuffix(url)), location).toString()
                // loadUrl must run on the WebView's thread, so it is posted from the IO coroutine.
                webView.post(Runnable {
                    webView.loadUrl(profileUrl)
                })
            } catch (th: Throwable) {
                th.printStackTrace()
                webView.post {
                    loadingBar.visibility = View.INVISIBLE
                }
            }
        }
    }

    private fun createPayloadRequest(url: String, payload: String): Request {
        val jsonType = "application/json".toMediaType()
        val requestBody = payload.toRequestBody(jsonType)
        val urlHost = getHostWithWorldWideWebSuffix(url)
        return Request.Builder()
            .url(url)
            .addHeader("content-type", "application/json")
            .addHeader("Content-Length", requestBody.contentLength().toString())
            .addHeader("Host", urlHost)
            .post(requestBody)
            .build()
    }

    /**
     * Inner, so it can reach the fragment's getString, requireActivity and loadingBar.
     */
    private inner class CustomWebViewClient(val activity: Activity) : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {

            // The match is a substring test on the whole URL, query included.
            if (isProfileDeleted(request.url.toString())) {
                logoutUser()
                requireActivity().setResult(REFRESH_MORE_MENU_REQUEST_CODE)
                requireActivity().finish()
            }
            // Returning false lets the WebView load every URL, even one that just triggered
            // finish().
            return false
        }

        private fun isProfileDeleted(url: String): Boolean {
            val centrisProfileDeleteUrlKeyWork = getString(R.string.centris_profile_delete_url_parameter)
            return url.contains(centrisProfileDeleteUrlKeyWork)
        }

        private fun logoutUser() {
            // The SSO helper is initialised with the activity before logoutSSO is called.
            SingleSignOnAuthUtil.initRadiusSSO(activity)
            SingleSignOnAuthUtil.logoutSSO()
        }

        override fun onPageFinished(pView: WebView, pUrl: String) {
            super.onPageFinished(webView, pUrl)
            loadingBar.visibility = View.INVISIBLE
        }
    }
}
