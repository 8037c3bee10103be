/*
 * Gives fragments a toolbar that is looked up on the host activity after the view is created and
 * then configured. onViewCreated starts a coroutine tied to the view lifecycle that polls for the
 * toolbar and then sets search bar visibility and background colour. Subclasses control these
 * through showSearchBar and getToolbarBackgroundColor.
 */
package com.alsavia.ui.common

import android.os.Bundle
import android.view.View
import androidx.annotation.ColorInt
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor
import com.android.volley.toolbox.JsonObjectRequest
import com.alsavia.R
import com.alsavia.ui.common.color.BrandingColorProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

open class BaseFragment : Fragment() {

    protected var toolbar: Toolbar? = null

    /**
     * Returns null and does nothing when no request is given.
     */
    protected fun cancelGetRequest(getRequest: JsonObjectRequest?): Unit? {
        return getRequest?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
    }

    private fun initToolbar() {
        waitForToolbar()
    }

    // Polls for the activity's toolbar (up to 100 tries, 10 ms apart) before finishing its setup
    private fun waitForToolbar(): Job =
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                var i = 0
                do {
                    toolbar = requireActivity().findViewById(R.id.toolbar)
                    // The delay runs even after the toolbar is found, so setup waits at least 10
                    // ms and at most about one second (100 × 10 ms).
                    delay(10)
                    i++
                } while (toolbar == null && i < 100)
            } catch (e: Throwable) {
                // Any failure while polling ends the coroutine without configuring the toolbar,
                // for example requireActivity throwing once the fragment is detached.
                return@launch
            }
            try {
                finishInitToolbar()
            } catch (e: Throwable) {
            }
        }

    private fun finishInitToolbar() {
        // Looks the toolbar up again, so a poll that ran out of tries still gets one more attempt.
        // Null-safe calls skip setup when the toolbar is absent.
        toolbar = requireActivity().findViewById<Toolbar?>(R.id.toolbar).apply {
            if (showSearchBar())
                this?.findViewById<SearchView>(R.id.searchView)?.visibility = View.VISIBLE
            else
                this?.findViewById<SearchView>(R.id.searchView)?.visibility = View.GONE
            this?.setBackgroundColor(getToolbarBackgroundColor())
        }
        // Runs after the default colour is set, so in consumer-branded configurations the branding
        // primary colour overrides getToolbarBackgroundColor.
        if (inject<GetCurrentApplicationConfigInteractor>().value.execute().isConsumerBranded()) {
            val brandingColorProvider = inject<BrandingColorProvider>()
            toolbar?.setBackgroundColor(brandingColorProvider.value.getPrimaryColor())
        }
    }

    @ColorInt
    open fun getToolbarBackgroundColor() = ContextCompat.getColor(requireContext(), R.color.primary_color)

    open fun showSearchBar(): Boolean {
        return false
    }
}
