/*
 * Shows a listing-edit web page in a WebView and keeps the screen in portrait while the fragment
 * is attached. On view creation it registers a back handler and sets up the WebView: cookies and
 * cache are cleared, JavaScript is on and caching is off. The URL from the navigation args loads
 * only on a fresh start; after recreation, the WebView state saved in onSaveInstanceState is
 * restored in onCreateView instead. When the page reaches a URL containing "/success", the client
 * stores "success" under MATRIX_EDIT_RESULT_SUCCESS_KEY in the previous back stack entry's saved
 * state and pops back to it.
 */
package com.alsavia.ui.listingInfo.matrixedit

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import com.alsavia.databinding.ListingInfoMatrixEditFragmentBinding

class ListingInfoMatrixEditFragment : Fragment() {
    private lateinit var binding: ListingInfoMatrixEditFragmentBinding
    private val args: ListingInfoMatrixEditFragmentArgs by navArgs()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onDetach undoes this lock by resetting the orientation to unspecified.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ListingInfoMatrixEditFragmentBinding.inflate(inflater, container, false)
        // A non-null bundle means the fragment is being recreated, so the WebView gets its saved
        // page and history back here, and initWebView then skips loadUrl.
        if (savedInstanceState != null) {
            binding.webView.restoreState(savedInstanceState)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is tied to the view lifecycle, so it is removed when the view is destroyed;
        // onResume and onPause switch it on and off in between.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressCallback)
        initWebView(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // The title is set after setupWithNavController so the listing address replaces any
        // destination label that setup applies.
        Handler(Looper.getMainLooper()).post {
            binding.toolbar.toolbar.setupWithNavController(findNavController())
            binding.toolbar.toolbar.title = args.listingAddress
        }
        // Back presses are handled here only while the fragment is resumed.
        onBackPressCallback.isEnabled = true
    }

    override fun onPause() {
        super.onPause()
        onBackPressCallback.isEnabled = false
    }

    private fun clearCookies(context: Context?) {
        // With a null callback the removal is not awaited; flush writes the emptied cookie store
        // to storage.
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView(savedInstanceState: Bundle?) {
        clearCookies(context)
        // The earlier destination reads this key from its savedStateHandle to learn that the edit
        // finished.
        binding.webView.webViewClient = EditListingWebClient {
            findNavController().previousBackStackEntry?.savedStateHandle?.set(
                "MATRIX_EDIT_RESULT_SUCCESS_KEY",
                "success"
            )
            findNavController().popBackStack()
        }
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        binding.webView.clearCache(true)
        // A restored WebView already holds its page, so loading again would drop its history.
        if (savedInstanceState == null) {
            binding.webView.loadUrl(args.matrixEditUrl)
        }
    }

    override fun onDetach() {
        super.onDetach()
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Written before super so the WebView's state goes into the same bundle that onCreateView
        // restores from.
        binding.webView.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    /**
     * Pops the navigation stack rather than going back in the WebView's own history.
     */
    private val onBackPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            findNavController().popBackStack()
        }
    }

    // Calls postSuccess once the edit page reaches a "/success" URL.
    private class EditListingWebClient(val postSuccess: () -> Unit) : WebViewClient() {
        /**
         * This covers loads that never pass through shouldOverrideUrlLoading, such as the first
         * loadUrl call.
         */
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            if (url.contains("/success")) {
                postSuccess()
            }
        }

        /**
         * Returning true cancels loading of the success page; false lets the WebView load every
         * other URL itself.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (url.contains("/success")) {
                postSuccess()
                return true
            }
            return false
        }
    }
}
