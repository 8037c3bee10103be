/*
 * Shows a swipeable tour of slides and closes when the user taps skip or ok. The view model is
 * initialized in onCreate, and each state it emits replaces the pager adapter, reattaches the dot
 * indicator and updates both button labels. A page-change listener tracks the selected index and
 * toggles the buttons, so ok appears only on the last page and skip on every other page. The index
 * is written to the saved-state bundle, and on focus the window is kept in sticky immersive
 * fullscreen.
 */
package com.alsavia.ui.viewtour

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.quanelor.data.application.screen.Screen
import com.quanelor.data.viewtour.ViewTour
import com.quanelor.presentation.ui.viewTour.ViewTourViewModel
import com.alsavia.R
import com.alsavia.databinding.ViewTourMainBinding
import com.alsavia.ui.common.BaseAppCompatActivity
import com.alsavia.ui.common.color.BrandingColorProvider
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.java.KoinJavaComponent

@Suppress("DEPRECATION")
class ViewTourActivity : BaseAppCompatActivity() {
    /**
     * Set by onPageSelected and saved in onSaveInstanceState; isLastPage compares it against the
     * adapter's page count.
     */
    private var currentPageIndex = 0

    private val viewModel: ViewTourViewModel by viewModel()

    /**
     * The view tour type FROM_LOGIN - when the tour start from auto login, or from a new feature
     */
    private var mViewMode = ViewMode.FROM_LOGIN

    enum class ViewMode {
        FROM_LOGIN,
        AFTER_VERSION_CHANGED,
        FROM_SETTING;

        val key: String
            get() = this.name
    }

    enum class SaveInstanceStateKey {
        CURRENT_PAGE_INDEX;

        /**
         * Computed once when the constant is created rather than through a getter, giving the same
         * string as name.
         */
        val key = this.name
    }

    enum class IntentKey {
        VIEWMODE;

        val key: String
            get() = this.name
    }

    lateinit var binding: ViewTourMainBinding

    override fun getActivityLayout(): Int = R.layout.view_tour_main

    override fun onCreate(savedInstanceState: Bundle?) {
        // Applies the immersive flags at startup instead of waiting for the first window focus
        // event.
        onWindowFocusChanged(true)
        super.onCreate(savedInstanceState)

        // The cast throws ClassCastException if the base class's root binding is not a
        // ViewTourMainBinding.
        binding = getRootBinding() as ViewTourMainBinding

        binding.skipButton.setOnClickListener { finish() }
        binding.okViewTourButton.setOnClickListener { finish() }

        // The mode keeps its FROM_LOGIN default unless the intent carries the extra; the cast
        // fails if the stored value is not a ViewMode.
        getIntent().extras?.takeIf { it.containsKey(IntentKey.VIEWMODE.key) }?.run {
            mViewMode = this.getSerializable(IntentKey.VIEWMODE.key) as ViewMode
        }

        savedInstanceState?.let {
            // Defaults to 0 when the bundle lacks the key.
            currentPageIndex = it.getInt(SaveInstanceStateKey.CURRENT_PAGE_INDEX.key, 0)
        }

        setupViewPagerPageChangeListener()

        // The view model is initialized before its state flow is collected.
        viewModel.initialize()

        observeViewTourConfigs()

        val brandingColorProvider: Lazy<BrandingColorProvider> =
            KoinJavaComponent.inject(BrandingColorProvider::class.java)
        binding.pageIndicator.setSelectedDotColor(brandingColorProvider.value.accentColor)
    }

    private fun setupViewPagerPageChangeListener() {
        binding.viewTourViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) { }
            override fun onPageScrollStateChanged(state: Int) { }

            override fun onPageSelected(position: Int) {
                currentPageIndex = position
                refreshOkButtonVisibility()
                refreshSkipButtonVisibility()
            }
        })
    }

    /**
     * Observes the view tour state and binds it to the pager adapter and buttons
     */
    private fun observeViewTourConfigs() {
        lifecycleScope.launch {
            // collectLatest cancels unfinished handling of an older state when a newer one
            // arrives, and each emission builds a fresh adapter.
            viewModel.viewTourViewState.collectLatest { state ->
                bindViewTourConfigs(state.viewTours)
                // Attached after the new adapter is set, so the indicator reflects the current
                // page count.
                binding.pageIndicator.attachToPager(binding.viewTourViewPager)
                binding.okViewTourButton.text = state.lastViewTourButtonLabel
                binding.skipButton.text = state.skipLabel
            }
        }
    }

    /**
     * Binds view tour config list to view pager via [SliderPagerAdapter]
     *
     * @param viewTours the [List] of [ViewTour]
     */
    internal fun bindViewTourConfigs(viewTours: List<ViewTour>) {
        val brandingColorProvider: BrandingColorProvider by KoinJavaComponent.inject(BrandingColorProvider::class.java)
        binding.viewTourViewPager.adapter = SliderPagerAdapter(viewTours, brandingColorProvider)
    }

    /**
     * Shows or hides the finish button according to the current page index, shows it only when it's the last page
     */
    private fun refreshOkButtonVisibility() {
        binding.okViewTourButton.visibility = if (isLastPage()) View.VISIBLE else View.GONE
    }

    private fun isLastPage(): Boolean {
        val pageCount = binding.viewTourViewPager.adapter?.count
        // With 4 pages, index 3 gives 3 + 1 == 4, so it is the last page; with no adapter the
        // result is false, which hides ok and shows skip.
        return pageCount != null && currentPageIndex + 1 == pageCount
    }

    private fun refreshSkipButtonVisibility() {
        // Uses the opposite of the test used for ok, so exactly one of the two buttons is visible
        // after each page change.
        binding.skipButton.visibility = if (!isLastPage()) View.VISIBLE else View.GONE
    }

    override fun onSaveInstanceState(pOutState: Bundle) {
        super.onSaveInstanceState(pOutState)
        // Stores the index after super so it sits beside the framework's saved state.
        pOutState.putInt(SaveInstanceStateKey.CURRENT_PAGE_INDEX.key, currentPageIndex)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the screen is logged again each time the activity returns to
        // the foreground.
        logScreen(Screen.ViewTour)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            val decorView = window.decorView
            // Hides the status and navigation bars, lets the layout extend under them, and uses
            // sticky mode so the bars hide again after a swipe reveals them.
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
    }
}
