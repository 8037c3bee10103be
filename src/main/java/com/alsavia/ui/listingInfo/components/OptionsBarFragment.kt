/*
 * Shows a horizontal bar of action buttons for a listing, such as share, print, comparables,
 * showing request, edit and add to cart. It shares the ListingInfoViewModel of the nearest
 * ListingInfoFragment ancestor. A loaded listing summary first fills the bar with shimmering
 * placeholder items, and the listing detail then replaces them with real buttons built from its
 * options. Each button's click sends its option key to a dispatcher that logs a tracker event and
 * opens the matching bottom sheet, activity or view-model request. Titles and the comparables
 * configuration are cached in fields while buttons are built or results come back, and later
 * clicks read them.
 */
package com.alsavia.ui.listingInfo.components

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.quanelor.data.common.address.toAddressWithoutPostalCodeString
import com.quanelor.data.label.LabelValue
import com.quanelor.data.listing.ListingDetail
import com.quanelor.data.listing.ListingOption
import com.quanelor.data.listing.listingedit.EditableFieldType
import com.quanelor.data.user.agent.Agent
import com.quanelor.data.user.permission.UserFeaturePermissionType
import com.quanelor.data_old.tracker.ListingOptionBarTrackerEvent
import com.quanelor.interactor.user.permission.IsUserFeatureAllowedInteractor
import com.alsavia.BaseDefaultApp
import com.alsavia.data.ButtonConfig
import com.alsavia.data.ComparableConfig
import com.alsavia.databinding.ListingInfoOptionBarBinding
import com.alsavia.repository.ComparableRepository
import com.alsavia.ui.common.ButtonsConfigsListAdapter
import com.alsavia.ui.common.extensionfunctions.getAbsolute
import com.alsavia.ui.common.extensionfunctions.prospectNavArgs
import com.alsavia.ui.common.extensionfunctions.startShowingRequest
import com.alsavia.ui.comparables.ComparablesActivity
import com.alsavia.ui.contact.cart.addtocart.AddToCartContactPickerActivity
import com.alsavia.ui.listingInfo.ListingInfoConfig
import com.alsavia.ui.listingInfo.ListingInfoFragment
import com.alsavia.ui.listingInfo.ListingInfoFragmentArgs
import com.alsavia.ui.listingInfo.ListingInfoViewModel
import com.alsavia.ui.listingInfo.ListingInfoViewModelFactory
import com.alsavia.ui.utils.dialog.ErrorDialogs
import com.alsavia.ui.web.PrintWebViewActivity
import org.koin.android.ext.android.inject
import java.io.Serializable
import java.util.ArrayList
import java.util.Locale

/**
 * A [androidx.fragment.app.Fragment] subclass defines the option bar that contains main options
 * available for the current listing, each option item is displayed in the list as an icon up with a descriptive label text,
 * eventually dispatches the click event allowing to trigger the specified action
 * on the current Listing Info screen.
 *
 */
internal class OptionsBarFragment : ListingInfoBaseFragment() {
    private lateinit var binding: ListingInfoOptionBarBinding
    private val args: ListingInfoFragmentArgs by prospectNavArgs()
    /**
     * Parsed from the JSON string in the navigation arguments on first use; it is only used to
     * build the view-model factory.
     */
    private val listingInfoConfig: ListingInfoConfig by lazy {
        Gson().fromJson(
            args.listingInfoConfig,
            ListingInfoConfig::class.java
        )
    }
    /**
     * Lazy, so the parent chain is read on first access, after the fragment is attached; this
     * fragment must sit somewhere under a ListingInfoFragment, or the !! below throws.
     */
    private val viewModel: ListingInfoViewModel by lazy {
        /* The view model is shared with the closest ListingInfoFragment ancestor */
        var ancestor: Fragment? = parentFragment
        // Climbs parent by parent, so a ListingInfoFragment several levels up is found as well,
        // not just a direct parent.
        while (ancestor != null && ancestor !is ListingInfoFragment) {
            ancestor = ancestor.parentFragment
        }
        ViewModelProvider(
            ancestor!!,
            ListingInfoViewModelFactory(listingInfoConfig)
        )[ListingInfoViewModel::class.java]
    }
    /**
     * Null until the repository returns a configuration or ComparablesActivity sends back a new
     * one; once set, it is reused for every later comparables click.
     */
    private var comparableConfig: ComparableConfig? = null
    /**
     * Filled from the edit option's label while buttons are built and read when the edit sheet
     * opens; it stays empty if no edit option was seen.
     */
    private var listingEditTitle = ""
    /**
     * Filled from the comparables option's label while buttons are built and passed to
     * ComparablesActivity as its title.
     */
    private var comparableTitle = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ListingInfoOptionBarBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout manager is set up before the observers can attach an adapter to the list.
        setupRecyclerView()
        observeListingSummary()
        observeListingDetail()
    }

    private fun setupRecyclerView() {
        binding.optionsRecyclerView.setHasFixedSize(true)
        binding.optionsRecyclerView.isNestedScrollingEnabled = false
        // Horizontal, so the options lie in one scrollable row.
        binding.optionsRecyclerView.layoutManager =
            LinearLayoutManager(context).apply { orientation = LinearLayoutManager.HORIZONTAL }
        binding.optionsRecyclerView.overScrollMode = View.OVER_SCROLL_IF_CONTENT_SCROLLS
    }

    private fun observeListingSummary() {
        // Any non-null summary swaps the list to placeholder items until the detail arrives.
        viewModel.listingSummary.observe(viewLifecycleOwner) { summary ->
            summary?.let {
                bindOptionBarShimmerItems()
            }
        }
    }

    private fun observeListingDetail() {
        viewModel.listingDetail.observe(viewLifecycleOwner) { detail ->
            detail?.let {
                // Each emitted detail rebuilds the adapter from scratch, so a refreshed listing
                // gets a fresh set of buttons.
                bindOptionsBarItems(detail.options)
            }
        }
    }

    private fun bindOptionBarShimmerItems() {
        // The placeholder adapter uses the template layout and empty ButtonConfig items.
        val optionBarAdapter = ButtonsConfigsListAdapter(
            context,
            com.alsavia.R.layout.listing_info_option_bar_item_template,
            com.alsavia.R.id.iconImageView,
            com.alsavia.R.id.labelTextView,
            initShimmerButtonConfigList(),
            0, true
        )
        binding.optionsRecyclerView.adapter = optionBarAdapter
        // Started here and stopped once the real buttons are bound.
        binding.shimmerFrameLayout.startShimmerAnimation()
    }

    private fun bindOptionsBarItems(optionList: List<ListingOption>) {
        // Copies each option into a LabelValue that holds the label and keeps the option key as
        // its value, which initButtonsConfigList reads back.
        val optionListValues = ArrayList<LabelValue>()
        for (option in optionList) {
            optionListValues.add(LabelValue(option.label, option.key))
        }
        val optionBarAdapter = ButtonsConfigsListAdapter(
            context,
            com.alsavia.R.layout.listing_info_option_bar_item,
            com.alsavia.R.id.iconImageView,
            com.alsavia.R.id.labelTextView,
            initButtonsConfigList(optionListValues),
            0, false
        )
        binding.optionsRecyclerView.adapter = optionBarAdapter
        binding.shimmerFrameLayout.stopShimmerAnimation()
    }

    private fun initShimmerButtonConfigList(): List<ButtonConfig> {
        val buttonConfigList: MutableList<ButtonConfig> = mutableListOf()
        (0 until ITEMS_TEMPLATES_COUNT.toInt()).forEach { _ ->
            buttonConfigList.add(ButtonConfig())
        }

        return buttonConfigList
    }

    /**
     * Method that takes in parameter a list of @[LabelValue] and creates the list of available option bar buttons
     * displayed on the Option Bar view.
     * @param optionList Labels and keys of the listing options.
     * @return The buttons to display, each one defining its own onClick.
     */
    private fun initButtonsConfigList(optionList: List<LabelValue>): List<ButtonConfig> {
        // Tint colour shared by every button icon.
        val darkestGrayColor =
            ContextCompat.getColor(requireContext(), com.alsavia.R.color.darkest_gray)

        /* Get the theme secondary text color */
        val typedValue = TypedValue()
        // Resolves the theme's secondary text colour, following references, so typedValue.data
        // holds the colour itself for the labels.
        requireContext().theme.resolveAttribute(
            android.R.attr.textColorSecondary,
            typedValue,
            true
        )
        val textColor = typedValue.data

        // Injected lazily through Koin, so it is only resolved when an add-to-cart option is
        // present.
        val isUserFeatureAllowedInteractor: IsUserFeatureAllowedInteractor by inject()
        val buttonConfigList: MutableList<ButtonConfig> = ArrayList()
        optionList.forEach { option ->
            val itemKey = option.value
            // Matching is case-insensitive, so "PRNT" resolves to PRINT; keys with no matching
            // item return null and are skipped.
            val optionBarItem = OptionBarItem.fromKey(itemKey)
            optionBarItem?.let {
                // Takes the enum's own lowercase key rather than the server's spelling, so the
                // later lowercase comparison in startAgentAction always matches.
                val itemComparableKey = it.key
                // The when covers every enum value, so each recognised option decides here whether
                // it gets a button.
                val shouldAddButtonToList: Boolean = when (it) {
                    OptionBarItem.SHARE, OptionBarItem.PRINT -> {
                        true
                    }
                    OptionBarItem.COMPARABLE -> {
                        // Besides deciding, these branches record labels for later use.
                        comparableTitle = option.label ?: ""
                        true
                    }
                    OptionBarItem.LISTING_EDIT -> {
                        listingEditTitle = option.label ?: ""
                        true
                    }
                    OptionBarItem.SHOWING_REQUEST -> {
                        // Only offered when the listing has a showing-request agent who accepts
                        // requests.
                        isShowingRequestAvailable()
                    }
                    OptionBarItem.ADD_TO_CART -> {
                        // Shown only if the user's permissions allow the cart feature.
                        isUserFeatureAllowedInteractor.execute(
                            UserFeaturePermissionType.IS_CART_AVAILABLE
                        )
                    }
                }

                // Buttons keep the server's option order, and rejected options are simply left
                // out.
                if (shouldAddButtonToList) {
                    val buttonConfig =
                        ButtonConfig(it.iconResId, darkestGrayColor, option.label, textColor) {
                            startAgentAction(itemComparableKey)
                        }
                    buttonConfigList.add(buttonConfig)
                }
            }
        }

        return buttonConfigList
    }


    private fun isShowingRequestAvailable(): Boolean {
        // With no detail loaded, there is no agent to ask, so the option is hidden.
        if (viewModel.listingDetail.value == null) {
            return false
        }
        // An empty agent counts as unavailable; otherwise the agent decides.
        return if (viewModel.listingDetail.value!!.showingRequestAgent.isEmpty()) {
            false
        } else viewModel.listingDetail.value!!.showingRequestAgent.isShowingRequestAvailable()

    }

    private fun getShowingRequestDefaultAgent(): Agent? {
        // Null when the detail or its agent is missing, which makes the caller do nothing.
        return viewModel.listingDetail.value?.showingRequestAgent ?: return null
    }

    private fun startAgentAction(pKey: String) {
        // Lowercased with Locale.ROOT so that matching does not depend on the device language.
        // Share sends no tracker event, and any unknown key does nothing.
        when (pKey.lowercase(Locale.ROOT)) {
            OptionBarItem.SHARE.key -> {
                startListingShareModesFragment()
            }
            OptionBarItem.PRINT.key -> {
                BaseDefaultApp.trackerControllerDispatcher.onListingToolbarEvent(ListingOptionBarTrackerEvent.PRINT)
                startActionPrint()
            }
            OptionBarItem.COMPARABLE.key -> {
                BaseDefaultApp.trackerControllerDispatcher.onListingToolbarEvent(ListingOptionBarTrackerEvent.COMPARABLE)
                startActionComparable()
            }
            OptionBarItem.SHOWING_REQUEST.key -> {
                BaseDefaultApp.trackerControllerDispatcher.onListingToolbarEvent(ListingOptionBarTrackerEvent.SHOWING_REQUEST)
                startActionShowingRequest()
            }
            OptionBarItem.LISTING_EDIT.key -> {
                BaseDefaultApp.trackerControllerDispatcher.onListingToolbarEvent(ListingOptionBarTrackerEvent.LISTING_EDIT)
                startActionListingEdit()
            }
            OptionBarItem.ADD_TO_CART.key -> {
                BaseDefaultApp.trackerControllerDispatcher.onListingToolbarEvent(ListingOptionBarTrackerEvent.ADD_TO_CART)
                startActionAddToCart()
            }
        }
    }

    private fun startActionListingEdit() {
        // Showing a sheet on a finishing activity is skipped.
        if (requireActivity().isFinishing) {
            return
        }
        // The external edit link is requested only when the permission is granted and no field
        // here is editable; for example, permission plus only non-generic fields leads to the link
        // request. Without the permission the && short-circuits, so the detail is not read.
        if (isMatrixEditAvailable() && isListingEditAvailable(viewModel.listingDetail.value!!)
                .not()
        ) {
            requestLinkForMatrixEdit()
        } else {
            val arg = args.toBundle()
            // The sheet gets the screen's navigation arguments plus the option label as its title.
            arg.putString("title_argument", listingEditTitle)
            EditListingBottomSheet.newInstance(arg)
                .show(childFragmentManager, EditListingBottomSheet::class.java.name)
        }
    }

    private fun isMatrixEditAvailable(): Boolean {
        val isUserFeatureAllowedInteractor: IsUserFeatureAllowedInteractor by inject()
        return isUserFeatureAllowedInteractor.execute(UserFeaturePermissionType.REALIST_LISTING_EDIT)
    }

    private fun isListingEditAvailable(listing: ListingDetail): Boolean {
        // Returns on the first field that is generic or OPEN_HOUSE; an empty field list gives
        // false.
        listing.editableFields.forEach {
            if (isEditableWithGenericActivity(it.type) || EditableFieldType.OPEN_HOUSE == it.type) {
                return true
            }
        }
        return false
    }

    private fun requestLinkForMatrixEdit() {
        // Only asks the view model; this fragment does not handle the link's result.
        viewModel.requestMatrixEditLink()
    }

    /**
     * Indicates whether [EditableFieldType] is one of the generically editable fields
     * @param[fieldType] Editable field
     * @return True if editable field is Asking Price, Public Description or Private Description
     */
    private fun isEditableWithGenericActivity(fieldType: EditableFieldType): Boolean {
        return fieldType == EditableFieldType.ASKING_PRICE ||
                fieldType == EditableFieldType.PUBLIC_DESCRIPTION ||
                fieldType == EditableFieldType.PRIVATE_DESCRIPTION
    }

    private fun startActionPrint() {

        // Printing needs a summary and a non-blank print URL; a blank URL returns before tracking
        // or launching anything.
        viewModel.listingDetail.value?.summary?.let { listingSummary ->
            listingSummary.urls.printUrl.let { printUrl ->
                if (printUrl.isNotBlank) {
                    BaseDefaultApp.trackerControllerDispatcher.onListingPrinted(listingSummary.buildTrackingEvent())
                }
                else return

                val defaultJobName = getString(com.alsavia.R.string.common_default_print_document)
                val fullAddress = listingSummary.address.toAddressWithoutPostalCodeString()
                var jobName = defaultJobName

                // An empty address keeps the default document name from resources.
                if (!TextUtils.isEmpty(fullAddress)) {
                    // Each run of non-word characters becomes one underscore, e.g. "12 Main St,
                    // Springfield" becomes "12_Main_St_Springfield".
                    jobName = fullAddress.replace("\\W+".toRegex(), "_")
                }

                val printIntent = Intent(context, PrintWebViewActivity::class.java)

                printIntent.putExtra(
                    PrintWebViewActivity.IntentKey.URL_TO_PRINT.key,
                    printUrl.getAbsolute()
                )
                printIntent.putExtra(PrintWebViewActivity.IntentKey.PRINT_JOB_NAME.key, jobName)
                // Started through the host activity, so no result comes back to this fragment.
                activity?.startActivity(printIntent)
            }
        }
    }

    private fun startListingShareModesFragment() {
        if (requireActivity().isFinishing) {
            return
        }
        val arg = args.toBundle()
        // Unlike edit, the share sheet's title comes from a string resource, not from the option
        // label.
        arg.putString("title_argument", getString(com.alsavia.R.string.common_share))
        ShareListingBottomSheet.newInstance(arg)
            .show(childFragmentManager, ShareListingBottomSheet::class.java.name)
    }

    /** Starts a showing request with the listing summary and the default showing request agent */
    private fun startActionShowingRequest() {
        // Nothing happens unless both the summary and the agent are present; when they are, the
        // event is tracked before the request starts.
        viewModel.listingDetail.value?.summary?.let { listingSummary ->
            getShowingRequestDefaultAgent()?.let { showingRequestAgent ->
                BaseDefaultApp.trackerControllerDispatcher.onShowingRequest(listingSummary.buildTrackingEvent())
                showingRequestAgent.startShowingRequest(
                    listingSummary,
                    requireActivity(),
                )
            }
        }
    }

    /**
     * Retrieves the Comparable configuration if not loaded yet, then opens the comparables screen
     */
    private fun startActionComparable() {
        // The first click fetches the configuration asynchronously, caches it and opens the screen
        // on success, or shows an error dialog with the failure's code, title and message. Later
        // clicks skip the fetch.
        if (comparableConfig == null) {
            ComparableRepository().getComparablesConfig({ config ->
                comparableConfig = config
                comparableConfig?.run {
                    startComparableActivity()
                }
            }) { e ->
                ErrorDialogs.showErrorDialog(e.code, e.title, e.message)
            }
        } else {
            comparableConfig?.run {
                startComparableActivity()
            }
        }
    }

    private fun startComparableActivity() {
        viewModel.listingDetail.value?.summary?.let { listingSummary ->
            val intent = Intent(
                context,
                ComparablesActivity::class.java
            )
            intent.putExtra(
                ComparablesActivity.IntentKey.COMPARABLES_CONFIG.key,
                comparableConfig as Serializable?
            )
            intent.putExtra(ComparablesActivity.IntentKey.LISTING_ID.key, listingSummary.id)
            intent.putExtra(ComparablesActivity.IntentKey.COMPARABLES_TITLE.key, comparableTitle)

            // The result comes back to onActivityResult under SHOW_COMPARABLE, where a changed
            // configuration replaces the cache.
            @Suppress("DEPRECATION") startActivityForResult(intent, RequestCode.SHOW_COMPARABLE.code)
        }
    }

    private fun startActionAddToCart() {
        viewModel.listingDetail.value?.summary?.let { listingSummary ->
            val intent = Intent(
                context,
                AddToCartContactPickerActivity::class.java
            )
            // The picker receives a one-element list holding only this listing's id.
            val listingIds = ArrayList<String>()
            listingIds.add(listingSummary.id)

            intent.putStringArrayListExtra("listingIds", listingIds)

            startActivity(intent)
        }
    }

    @Suppress("DEPRECATION") override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored entirely.
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    RequestCode.SHOW_COMPARABLE.code -> {
                        // A new configuration from the comparables screen replaces the cached one,
                        // so the next open starts from it.
                        data?.getSerializableExtra(ComparablesActivity.ResultKey.COMPARABLES_CONFIG_NEW.key)
                            ?.let {
                                comparableConfig =
                                    it as ComparableConfig
                            }
                    }
                    RequestCode.OPEN_LISTING_EDIT.code -> {
                        // A reload emits a new detail, which rebuilds the option buttons; the flag
                        // marks the parent listing list for refresh.
                        viewModel.refreshListingDetail()
                        viewModel.parentListingListIsDirty = true
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Number of placeholder buttons shown while the detail loads.
         */
        private const val ITEMS_TEMPLATES_COUNT = 4.0
    }

    /** Represents the available action key with its associated resource drawable
     * @property key the unique key used to identify this available action
     * @property iconResId the resource drawable to be rendered in the UI
     */
    private enum class OptionBarItem(val key: String, @DrawableRes val iconResId: Int) {
        /**
         * Keys are lowercase so that they match the Locale.ROOT-lowercased value in
         * startAgentAction; server keys are compared without regard to case.
         */
        SHARE("share", com.alsavia.R.drawable.ic_share),
        ADD_TO_CART("addcart", com.alsavia.R.drawable.ic_add_cart),
        PRINT("prnt", com.alsavia.R.drawable.ic_print),
        COMPARABLE("cma", com.alsavia.R.drawable.ic_comparables),
        SHOWING_REQUEST("shw", com.alsavia.R.drawable.ic_open_house),
        LISTING_EDIT("edt", com.alsavia.R.drawable.ic_pencil);

        companion object {
            /**
             * Returns the [OptionBarItem] corresponding to [pKey]
             * @param[pKey] key to resolve the OptionBarItem
             * @return [OptionBarItem] or null
             */
            fun fromKey(pKey: String?): OptionBarItem? {
                // pKey must be non-null, because the !! throws on null before any comparison.
                return values().find {
                    it.key.equals(
                        pKey!!, ignoreCase = true
                    )
                }
            }
        }
    }

    /**
     * Codes that tell apart results arriving in onActivityResult.
     */
    enum class RequestCode(val code: Int) {
        SHOW_COMPARABLE(3),
        OPEN_LISTING_EDIT(150)
    }
}
