package com.alsavia.ui.common

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.appbar.MaterialToolbar
import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor
import com.android.volley.toolbox.JsonObjectRequest
import com.alsavia.R
import com.alsavia.ui.common.color.BrandingColorProvider
import com.alsavia.ui.utils.ColorUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.android.awaitFrame
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

abstract class BaseNavigationFragment : Fragment() {
    protected var toolbar: Toolbar? = null
    /**
     * Reapplied to the activity toolbar on every view creation, so a fragment that called
     * hideToolbar keeps it hidden while other fragments show it again.
     */
    private var toolbarVisibilityState = View.VISIBLE

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initColoredStatusBar()
    }

    private fun initToolbar() {
        waitForToolbar()
    }

    /**
     * The toolbar lives in the activity and may not be available yet,
     * so it is polled inside `viewLifecycleOwner.lifecycleScope.launch` until found.
     */
    private fun waitForToolbar(): Job {
        return viewLifecycleOwner.lifecycleScope.launch {
            while (true) {
                // The toolbar is looked up from the activity on each pass, and finishInitToolbar
                // only runs once R.id.toolbar resolves to a view.
                toolbar = requireActivity().findViewById(R.id.toolbar)
                if (toolbar != null) {
                    break
                }
                awaitFrame()
            }
            finishInitToolbar()
        }
    }

    private fun finishInitToolbar() {
        toolbar = requireActivity().findViewById(R.id.toolbar)
        toolbar?.visibility = toolbarVisibilityState // Show back the toolbar
        if (this.showSearchBar()) {
            toolbar?.findViewById<SearchView>(R.id.searchView)?.visibility = View.VISIBLE
        } else {
            toolbar?.findViewById<SearchView>(R.id.searchView)?.visibility = View.GONE
        }

        // Toolbar background
        toolbar?.setBackgroundColor(getToolbarBackgroundColor())
        // Branded apps replace the fragment's getToolbarBackgroundColor with the branding primary
        // color.
        val getCurrentApplicationConfigInteractor: GetCurrentApplicationConfigInteractor by inject()
        if (getCurrentApplicationConfigInteractor.execute().isConsumerBranded()) {
            // Set branding brandingColorProvider.getPrimaryColor() as background if the application is branded
            val brandingColorProvider: BrandingColorProvider by inject()
            toolbar?.setBackgroundColor(brandingColorProvider.primaryColor)
        }

        hideBackToolBar()
    }

    private fun hideBackToolBar(){
        // Check if the arrow in the toolbar is necessary
        // A fragment that an activity adds into a plain frame has no NavController and no back stack
        val backStackSize = runCatching { findNavController() }.getOrNull()?.currentBackStack?.value?.size ?: 0
        // A task-root activity with two or fewer back stack entries gets no back arrow. Otherwise
        // the arrow is shown and calls the activity's back handling.
        if (backStackSize <= 2) { // The 2 first items in the back stack are already placed
            if (activity?.isTaskRoot == true) {
                // Remove arrow for back - we are on a root page
                toolbar?.navigationIcon = null
                return
            }
        }
        // add back icon
        toolbar?.setNavigationIcon(R.drawable.ic_arrow_back)
        toolbar?.setNavigationOnClickListener { activity?.onBackPressed() }
    }

    /**
     * Get the background color that must be used for the toolbar
     *
     * @return The background color
     */
    open fun getToolbarBackgroundColor(): Int {
        return ContextCompat.getColor(requireContext(), R.color.primary_color)
    }

    /**
     * Initializes the status bar to the primary color darken
     */
    private fun initColoredStatusBar() {
        // Set color status bar
        val brandingColorProvider: BrandingColorProvider by inject()
        // The status bar always uses a darker shade of the branding primary color, whatever color
        // the toolbar got.
        requireActivity().window.statusBarColor = ColorUtil.getDarkerColor(brandingColorProvider.primaryColor)
    }

    /**
     * Init transparent statusBar
     */
    protected fun initTransparentStatusBar() {
        // Zero as ARGB has alpha 0, so the status bar is fully transparent.
        requireActivity().window.statusBarColor = 0x0
    }

    /**
     * Init toolbar specific to a fragment
     */
    protected fun initFragmentSpecificToolbar(toolbar: MaterialToolbar): MaterialToolbar {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_left)
        toolbar.setNavigationOnClickListener {
            // popBackStack returns false when nothing can be popped, so back falls through to the
            // activity.
            if (!findNavController().popBackStack()) {
                requireActivity().onBackPressed()
            }
        }
        return toolbar
    }

    /**
     * Does nothing and returns null when no request is given.
     */
    protected fun cancelGetRequest(getRequest: JsonObjectRequest?): Unit? = getRequest?.cancel()

    protected fun hideToolbar() {
        toolbar?.visibility = View.GONE
        toolbarVisibilityState = View.GONE
    }

    protected fun setToolbarSearchViewVisible() {
        toolbar?.findViewById<SearchView>(R.id.searchView)?.visibility = View.VISIBLE
    }

    /**
     * Indicates if the toolbar must display the search bar or not
     *
     * @return True if the search bar must be displayed, false otherwise
     */
    open fun showSearchBar(): Boolean {
        return false
    }
}
