package com.alsavia.ui.listingInfo.components.modulelist

import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.quanelor.data.listing.ListingDetail
import com.quanelor.data.listing.module.ListingModuleConfig
import com.quanelor.data.listing.module.ListingModuleState
import com.alsavia.BaseDefaultApp
import com.alsavia.R
import com.alsavia.databinding.ListingInfoModuleContainerFragBinding
import com.alsavia.ui.common.BaseFragment
import com.alsavia.ui.common.color.BrandingColorProvider
import com.alsavia.ui.common.extensionfunctions.getDpToPx
import com.alsavia.ui.common.extensionfunctions.putListingModuleConfig
import com.alsavia.ui.listingInfo.ListingInfoFragment
import com.alsavia.ui.utils.UIUtil
import kotlinx.serialization.json.Json
import org.koin.android.ext.android.inject

/**
 * An abstract fragment representing an openable / closeable module.
 * This fragment display a tab with title / subtitle and an arrow to open / close the container.
 * It also contains a badge layout and a "show more / show less" button if needed
 *  (cf [setBadgeLayout], [isMoreOrLessAvailable], [showMoreContent], [showLessContent]).
 * When this fragment's content is ready, [notifyModuleLoaded] must be called so the module list
 *  view model gets notice.
 * In [fillModuleContent], [setContent] must be called to set the content layout.
 * [setModuleTabClickListener], [showMoreContent], etc. can be used to customize the fragment if needed.
 */
abstract class ModuleContainerFragment : BaseFragment() {
    /**
     * Set in onCreate from the arguments, or EmptyConfig when the argument string is absent.
     */
    protected lateinit var listingModuleConfig: ListingModuleConfig

    // Indicates if the module must be always opened or if it can open or close itself.
    private var isAlwaysOpen = false

    // Indicates if the "more" content is currently shown.
    private var isMoreCurrentlyOpened = false

    // Module content width, in pixels
    private var moduleContentWidthPx = 0

    // Indicates if this module is currently open (meaning that he's children are visible)
    private var isOpen = false

    private lateinit var binding: ListingInfoModuleContainerFragBinding

    protected val listing: ListingDetail?
        get() = moduleListViewModel.listing

    /**
     * The key used to store/retrieve data in the fragment arguments
     */
    enum class ArgumentKey {
        /**
         * The key string is the enum name, "MODULE_ITEM".
         */
        MODULE_ITEM;

        val key: String
            get() = toString()
    }

    /**
     * The key used to store or retrieve saved state information
     *
     * @property key The unique key string representing each state variable in a [Bundle]
     */
    enum class SavedStateKey(val key: String) {
        IS_ALWAYS_OPEN("is_always_open"),
        IS_CURRENT_CONTENT_VISIBLE("is_content_visible"),
        IS_MORE_CURRENTLY_OPENED("is_more_opened")
    }

    private val moduleListViewModel: ModuleListViewModel by lazy {
        // Walks up the parents until a ListingInfoFragment is found, so every module shares that
        // fragment's ModuleListViewModel. If there is no such ancestor, the !! throws when this is
        // first read.
        var parentFragment: Fragment = parentFragment!!
        // Walk up the parent fragments until the enclosing ListingInfoFragment is found.
        while (parentFragment !is ListingInfoFragment) {
            parentFragment = parentFragment.parentFragment!!
        }
        ViewModelProvider(parentFragment).get(ModuleListViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments must be set through newInstance. When they are null, listingModuleConfig stays
        // uninitialized and the saved-state defaults below throw on restore.
        arguments?.let { bundle ->
            listingModuleConfig =
                bundle.getString(ArgumentKey.MODULE_ITEM.key)?.let {
                    // A missing key, or JSON that decodes to null, falls back to EmptyConfig.
                    Json.decodeFromString<ListingModuleConfig?>(it)
                } ?: ListingModuleConfig.EmptyConfig()
            isAlwaysOpen = listingModuleConfig.state == ListingModuleState.ALWAYS_OPEN
            isOpen = listingModuleConfig.state == ListingModuleState.OPEN_BY_DEFAULT
            isMoreCurrentlyOpened = false
        }
        // Saved values override the ones derived from the config. The defaults only apply when a
        // key is absent from the bundle.
        savedInstanceState?.apply {
            isMoreCurrentlyOpened =
                getBoolean(SavedStateKey.IS_MORE_CURRENTLY_OPENED.key, false)

            isAlwaysOpen = getBoolean(
                SavedStateKey.IS_ALWAYS_OPEN.key,
                listingModuleConfig.state == ListingModuleState.ALWAYS_OPEN
            )
            isOpen = getBoolean(
                SavedStateKey.IS_CURRENT_CONTENT_VISIBLE.key,
                listingModuleConfig.state == ListingModuleState.ALWAYS_OPEN
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ListingInfoModuleContainerFragBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)
        // Posted so the width is read after layout has run. Until then moduleContentWidthPx stays
        // 0.
        binding.tabTableLayout.post {
            moduleContentWidthPx = root.findViewById<FrameLayout>(R.id.contentFrameLayout).width
        }

        bindBaseModuleInfo()

        fillModuleContent()
    }

    /**
     * Keys must match the ones read in onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(SavedStateKey.IS_CURRENT_CONTENT_VISIBLE.key, isOpen)
        outState.putBoolean(SavedStateKey.IS_ALWAYS_OPEN.key, isAlwaysOpen)
        outState.putBoolean(SavedStateKey.IS_MORE_CURRENTLY_OPENED.key, isMoreCurrentlyOpened)
    }

    protected open fun notifyModuleLoaded() {
        moduleListViewModel.notifyModuleLoaded()
    }

    private fun bindBaseModuleInfo() {
        bindTabTitleAndSubTitle(listingModuleConfig.title, "")
        binding.topDividerView.visibility = View.VISIBLE
        when (listingModuleConfig.state) {
            ListingModuleState.ALWAYS_OPEN -> initTabAlwaysOpenState()
            ListingModuleState.OPEN_BY_DEFAULT, ListingModuleState.CLOSED -> initTabOpenableCloseableState()
            else -> {}
        }
        // Runs after the tab init so the arrow and the content visibility match the starting
        // isOpen.
        openOrCloseModuleContent(isOpen)
    }

    /**
     * Always open state initialization.
     */
    private fun initTabAlwaysOpenState() {
        // With a null or empty title, an always-open module hides its whole tab.
        val isTabVisible = !TextUtils.isEmpty(listingModuleConfig.title)

        binding.tabTableLayout.visibility = if (isTabVisible) View.VISIBLE else View.GONE
        binding.openCloseImageView.visibility = View.GONE
    }

    /**
     * Initializes closed state, used to display toggle button into listing tab,
     * to manage module content visibility.
     */
    private fun initTabOpenableCloseableState() {
        binding.tabTableLayout.setOnClickListener {
            // The flag is flipped before tracking, so the event fires only on opening, and only
            // once the listing is loaded.
            isOpen = !isOpen

            if (isOpen) {
                listing?.let {
                    BaseDefaultApp.trackerControllerDispatcher.onListingDetailsTabOpened(
                        it.summary.buildTrackingEvent(),
                        listingModuleConfig.analyticsKey
                    )
                }
            }

            openOrCloseModuleContent(isOpen)
        }
        binding.openCloseImageView.visibility = View.VISIBLE
    }

    private fun bindTabTitleAndSubTitle(title: String?, subTitle: String?) {
        binding.titleTextView.text = title
        binding.subTitleTextView.text = subTitle
        binding.subTitleTextView.visibility = if (subTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Show an arrow icon in the top right of the module.
     */
    protected fun setOpenInNewWindowArrowState() {
        val color = ContextCompat.getColor(requireContext(), android.R.color.black)

        binding.openCloseImageView.setImageDrawable(
            UIUtil.tintDrawable(
                resources,
                R.drawable.ic_chevron_right,
                color
            )
        )

        binding.openCloseImageView.visibility = View.VISIBLE
    }

    /**
     * Allow subclasses to define a click listener on the tab layout.
     * When doing so, do not forget to handle the open/close action
     *  or call [openOrCloseModuleContent] manually.
     */
    protected fun setModuleTabClickListener(onClickListener: View.OnClickListener) {
        binding.tabTableLayout.setOnClickListener(onClickListener)
    }

    /**
     * Open or close the module.
     */
    protected open fun openOrCloseModuleContent(open: Boolean) {
        isOpen = open

        refreshOpenCloseImageViewState(isOpen)

        // An always-open module shows its content whatever isOpen is.
        if (!isAlwaysOpen && !isOpen) {
            binding.contentFrameLayout.visibility = View.GONE
        } else {
            binding.contentFrameLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Refresh the arrow icon state in the top right of the module.
     */
    private fun refreshOpenCloseImageViewState(isOpen: Boolean) {
        val color = ContextCompat.getColor(requireContext(), android.R.color.black)

        val resId = if (isOpen) {
            R.drawable.ic_chevron_up
        } else {
            R.drawable.ic_chevron_down
        }

        binding.openCloseImageView.setImageDrawable(
            UIUtil.tintDrawable(
                resources,
                resId,
                color
            )
        )
    }

    /**
     * The label is fixed when the button is built. The click handler reads isMoreCurrentlyOpened
     * at click time. In this class showMoreContent and showLessContent only flip that flag, so the
     * label changes only when setContent builds a new button.
     */
    private fun getMoreOrLessButton(isMoreButton: Boolean): Button =
        Button(requireContext(), null, R.attr.borderlessButtonStyle).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // 10 dp of vertical padding, converted to pixels for the current density.
            val altPadding = 10f.getDpToPx()
            setPadding(0, altPadding, 0, altPadding)

            val resourceId = if (isMoreButton) {
                R.string.listing_module_text_more_button
            } else {
                R.string.listing_module_text_less_button
            }
            text = getString(resourceId)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            // Resolved through Koin each time a button is built.
            val brandingColors: BrandingColorProvider by inject()
            setTextColor(brandingColors.accentColor)
            gravity = Gravity.CENTER

            setOnClickListener {
                if (isMoreCurrentlyOpened) {
                    showLessContent()
                } else {
                    showMoreContent()
                }
            }
        }

    companion object {

        /**
         * Fills [frag] arguments and return it.
         */
        fun newInstance(
            frag: ModuleContainerFragment,
            listingModuleConfig: ListingModuleConfig
        ): ModuleContainerFragment {

            // 2 is only an initial capacity hint; one key is stored.
            val bundle = Bundle(2)
            // onCreate reads this key back with getString and decodes JSON, so the config must be
            // stored here as its JSON string.
            bundle.putListingModuleConfig(ArgumentKey.MODULE_ITEM.key, listingModuleConfig)

            frag.arguments = bundle
            return frag
        }
    }

    /**
     * Method to be implemented to display module content.
     * Use [setContent] to set the content layout.
     */
    abstract fun fillModuleContent()

    /**
     * Allow callers to set a badge layout.
     * A badge layout can be any view or layout.
     * Callers should create a custom view with all the required text or image inside.
     */
    protected fun setBadgeLayout(badgeView: View) {
        // Replaces any badge set before.
        binding.badgeLayout.removeAllViews()
        binding.badgeLayout.addView(badgeView)
    }

    /**
     * Set module content, and manage "more/less" button if needed.
     */
    protected fun setContent(viewGroup: ViewGroup) {
        // Clears earlier content so repeated calls replace it instead of stacking.
        binding.contentFrameLayout.removeAllViews()
        if (isMoreOrLessAvailable()) {
            // The button becomes the last child of the given group. It reads "more" while the
            // extra content is hidden.
            viewGroup.addView(getMoreOrLessButton(!isMoreCurrentlyOpened))
        }
        binding.contentFrameLayout.addView(viewGroup)
    }

    /**
     * Returns true if the module is not supposed to hide some content,
     * or if already showing more content (using "more" button) or not.
     */
    fun mustShowAllContent() = !isMoreOrLessAvailable() || isMoreCurrentlyOpened

    /**
     * Determines whether the "more/less" button is available and should be displayed.
     * Defaults to false.
     * @return True if the more/less button is available, false otherwise.
     */
    protected open fun isMoreOrLessAvailable() = false

    /**
     * Show more content.
     */
    protected open fun showMoreContent() {
        isMoreCurrentlyOpened = true
    }

    /**
     * Show less content.
     */
    protected open fun showLessContent() {
        isMoreCurrentlyOpened = false
    }
}
