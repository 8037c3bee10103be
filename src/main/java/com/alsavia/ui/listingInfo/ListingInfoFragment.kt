/*
 * Shows one listing in a bottom sheet or two-pane layout and keeps that view in step with the
 * sheet's slide position and the screen orientation. The navigation args carry a JSON string that
 * is decoded into ListingInfoConfig, and that config builds the fragment-scoped
 * ListingInfoViewModel. The fragment observes the view model's LiveData to retitle the toolbar,
 * mark the listing as read, show or hide the virtual tour button and open the edit screen.
 * setBottomSheetOffset feeds every slide change into the photo heights, handle alpha and card
 * corner radius, and it records the offset in previousSlideOffset so it survives saved state and
 * configuration changes. Between onResume and onPause the fragment registers local broadcast
 * receivers and a Cast session listener, and onPause removes them.
 */
package com.alsavia.ui.listingInfo

import android.content.IntentFilter
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.quanelor.core_old.MathUtils
import com.quanelor.data.application.screen.Screen
import com.quanelor.data.common.address.toAddressWithoutPostalCodeString
import com.quanelor.data.label.LabelKey
import com.quanelor.data.listing.ListingDetail
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.data.searchresult.SearchMode
import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor_old.applicationconfig.IsPortalContentClientInteractor
import com.quanelor.presentation.ui.contact.ContactFavoritesListingViewModel
import com.alsavia.BaseDefaultApp
import com.alsavia.R
import com.alsavia.databinding.ListingInfoFragBinding
import com.alsavia.ui.broadcastReceiver.NewFavoriteBroadcast
import com.alsavia.ui.broadcastReceiver.NewFavoriteBroadcastReceiver
import com.alsavia.ui.broadcastReceiver.NewMessageBroadcast
import com.alsavia.ui.broadcastReceiver.NewMessageBroadcastReceiver
import com.alsavia.ui.common.animation.buildNavOption
import com.alsavia.ui.common.color.BrandingColorProvider
import com.alsavia.ui.common.extensionfunctions.dpToPx
import com.alsavia.ui.common.extensionfunctions.collapsedPhotoHeightFromRatio
import com.alsavia.ui.common.extensionfunctions.getAbsolute
import com.alsavia.ui.common.extensionfunctions.screenHeight
import com.alsavia.ui.common.extensionfunctions.getScreenWidth
import com.alsavia.ui.common.extensionfunctions.isPortrait
import com.alsavia.ui.common.extensionfunctions.prospectNavArgs
import com.alsavia.ui.listingInfo.components.photolist.PhotoListFragment
import com.alsavia.ui.search.results.ShowListingHandler
import com.alsavia.ui.utils.IntentUtil
import com.alsavia.ui.utils.UIUtil
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.java.KoinJavaComponent

class ListingInfoFragment : Fragment() {

    /**
     * Supplies the listingInfoConfig JSON string that the lazy listingInfoConfig decodes.
     */
    private val args by prospectNavArgs<ListingInfoFragmentArgs>()
    private lateinit var binding: ListingInfoFragBinding
    /**
     * Holds the last offset passed to setBottomSheetOffset. onSaveInstanceState saves it and
     * onConfigurationChanged reapplies it.
     */
    private var previousSlideOffset = 0f
    /**
     * Both receivers are non-null only while the fragment is resumed and the matching search mode
     * allows them. The unregister methods set them back to null.
     */
    private var newMessageBroadcastReceiver: NewMessageBroadcastReceiver? = null
    private var newFavoriteBroadcastReceiver: NewFavoriteBroadcastReceiver? = null
    /**
     * Set in onResume from the session manager, then kept current by SessionManagerListenerImpl.
     */
    private var castSession: Session? = null

    /**
     * Decoded once, on first access. The view model factory, both receivers and markListingAsRead
     * all read this same instance.
     */
    private val listingInfoConfig: ListingInfoConfig by lazy { Gson().fromJson(args.listingInfoConfig, ListingInfoConfig::class.java) }

    private val sessionManagerListener = SessionManagerListenerImpl()

    /**
     * Scoped to this fragment through ViewModelProvider, so the same instance survives
     * configuration changes. Its first access forces listingInfoConfig to be decoded for the
     * factory.
     */
    private val viewModel: ListingInfoViewModel by lazy {
        ViewModelProvider(this, ListingInfoViewModelFactory(listingInfoConfig)).get(
            ListingInfoViewModel::class.java,
        )
    }

    /**
     * Activity-scoped Koin view models. Pushing the selected listing here lets other screens that
     * share the activity see it.
     */
    private val currentListingSelectedViewModel: CurrentSelectedListingViewModel by sharedViewModel()
    private val contactFavoritesListingViewModel: ContactFavoritesListingViewModel by sharedViewModel()

    companion object {
        private const val SAVE_INSTANCE_STATE_LISTING_IDS_TO_REFRESH_AS_READ_KEY = "listing_ids_to_refresh"
        // Fractions of screen height. The first is used for portrait tablets in
        // getTabletPhotoHeight, the landscape ratios for the left photo, and the one-column ratio
        // for the fully expanded right photo.
        private const val PHOTO_HEIGHT_SCREEN_RATIO_2_COLS_PORTRAIT = 0.2
        private const val PHOTO_HEIGHT_SCREEN_RATIO_2_COLS_LANDSCAPE = 0.6
        private const val PHOTO_HEIGHT_SCREEN_TABLET_LANDSCAPE = 0.5
        private const val PHOTO_HEIGHT_SCREEN_RATIO_1_COL = 0.4
        private const val SAVE_INSTANCE_STATE_LISTING_ID_KEY = "SAVE_INSTANCE_STATE_LISTING_ID_KEY"
        private const val SAVE_INSTANCE_STATE_SLIDE_OFFSET_KEY = "slide_offset"
        const val LISTING_INFO_CONFIG_KEY = "listingInfoConfig"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without attaching to the container. Because binding is lateinit, any access
        // before this line throws.
        binding = ListingInfoFragBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar is set up before the observers start, so the click listeners and the empty
        // title already exist when the first listing emits.
        initToolbar()
        scrollToTop()
        // Sizes the left photo once now. Orientation changes resize it again through
        // setBottomSheetOffset.
        updateLeftPhotoHeight()

        observeLoading()
        observeListingSummary()
        observeListingDetail()
        observeMatrixLinkEditUrl()
        observeMatrixEditResult()

        binding.isPortrait = isPortrait
        binding.viewModel = viewModel
        // Without a lifecycle owner, LiveData-backed expressions in the layout would not refresh.
        binding.lifecycleOwner = this

        // The images container is removed from the view by default
        binding.mainListingInfoContainer?.removeView(binding.imagesContainer)

        // Runs only when restoring. The saved list and the current id are merged without
        // duplicates, so saved ["a","b"] with id "b" stays ["a","b"]. The offset reset to 0 here
        // can then be replaced by initListing.
        savedInstanceState?.getString(SAVE_INSTANCE_STATE_LISTING_ID_KEY)?.let { listingId ->
            viewModel.listingIdsListToRefreshAsRead = (savedInstanceState?.getStringArray(SAVE_INSTANCE_STATE_LISTING_IDS_TO_REFRESH_AS_READ_KEY)?.toList().orEmpty() + listingId).distinct()
            loadListing(listingId)
            refreshListingDetail()
            setBottomSheetOffset(0f)
        }

        initListing(savedInstanceState)
    }

    /**
     * Public entry points that simply forward to the view model, so code holding this fragment can
     * switch or refresh the listing.
     */
    fun loadListing(listingId: String) {
        viewModel.loadListing(listingId)
    }

    fun refreshListingDetail() {
        viewModel.refreshListingDetail()
    }

    /**
     * With no listing id, only the view model's offset is set, so previousSlideOffset and the
     * photo sizes stay untouched. Bundle.getFloat returns 0f when the key is absent but the bundle
     * exists; the 1f default applies only when there is no saved state.
     */
    private fun initListing(savedInstanceState: Bundle?) {
        // when not given a listingId, the bottom sheet is only fully shown on tablet
        if (viewModel.currentListingId.isEmpty()) {
            if (UIUtil.isTablet(resources)) {
                viewModel.setBottomSheetOffset(1f)
            }

            // when there is a listingId, scroll to the saved slide offset (or default to shown)
        } else {
            val slideOffset = savedInstanceState?.getFloat(SAVE_INSTANCE_STATE_SLIDE_OFFSET_KEY) ?: 1f
            setBottomSheetOffset(slideOffset)
        }
    }

    /**
     * Writes the three values that onViewCreated and initListing read back when the fragment is
     * restored.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putString(SAVE_INSTANCE_STATE_LISTING_ID_KEY, viewModel.currentListingId)
        outState.putStringArray(SAVE_INSTANCE_STATE_LISTING_IDS_TO_REFRESH_AS_READ_KEY, viewModel.listingIdsListToRefreshAsRead.toTypedArray())
        outState.putFloat(SAVE_INSTANCE_STATE_SLIDE_OFFSET_KEY, previousSlideOffset)
    }

    /**
     * Mirrors onResume, so receivers and the Cast listener are active only while the fragment is
     * resumed. The unregister methods tolerate receivers that were never registered.
     */
    override fun onPause() {
        super.onPause()
        unregisterNewFavoriteBroadcastReceiver()
        unregisterNewMessagesBroadcastReceiver()

        sessionManager.removeSessionManagerListener(
            sessionManagerListener,
            CastSession::class.java,
        )
    }

    override fun onResume() {
        super.onResume()

        // Each receiver is registered only when its search mode applies, which leaves the matching
        // field null otherwise.
        if (isNewFavoriteNotificationSupported()) {
            registerNewFavoriteBroadcastReceiver()
        }

        if (isNewMessageNotificationSupported()) {
            registerNewMessagesBroadcastReceiver()
        }

        logScreenName()

        sessionManager.addSessionManagerListener(
            sessionManagerListener,
            CastSession::class.java,
        )
        // The listener reports only later changes, so any session already running is captured
        // here.
        castSession = sessionManager.currentCastSession
    }

    /**
     * True only for a portal content client in favorites mode with a non-empty contact id. The
     * interactor is resolved lazily from Koin on the execute call.
     */
    private fun isNewFavoriteNotificationSupported(): Boolean {
        val isPortalContentClientInteractor: IsPortalContentClientInteractor by KoinJavaComponent.inject(IsPortalContentClientInteractor::class.java)
        return isPortalContentClientInteractor.execute() && SearchMode.FAVORITES == listingInfoConfig.searchMode && (listingInfoConfig.contactId?.isNotEmpty() == true)
    }

    private fun registerNewFavoriteBroadcastReceiver() {
        // Only favorites for the configured contact mark the parent list dirty. A broadcast for
        // any other contact is ignored.
        newFavoriteBroadcastReceiver =
            NewFavoriteBroadcastReceiver { contactId, _ ->
                if (listingInfoConfig.contactId == contactId) {
                    viewModel.parentListingListIsDirty = true
                }
            }

        val localBroadcastManager = LocalBroadcastManager.getInstance(requireContext())
        val intentFilter = IntentFilter(NewFavoriteBroadcast.BROADCAST_ACTION)
        // The !! cannot fail because the field was assigned just above.
        localBroadcastManager.registerReceiver(newFavoriteBroadcastReceiver!!, intentFilter)
    }

    private fun unregisterNewFavoriteBroadcastReceiver() {
        // Allows onPause to call this even when onResume skipped registration.
        if (newFavoriteBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(newFavoriteBroadcastReceiver!!)
        }
        newFavoriteBroadcastReceiver = null
    }

    private fun isNewMessageNotificationSupported(): Boolean {
        return SearchMode.FROM_MESSAGES == listingInfoConfig.searchMode
    }

    private fun registerNewMessagesBroadcastReceiver() {
        // Marks the parent listing list dirty for any message when the app config is a consumer.
        // Otherwise it does so only when the message's contact matches the configured, non-empty
        // contact id.
        newMessageBroadcastReceiver = NewMessageBroadcastReceiver(
            NewMessageBroadcastReceiver.OnReceiveListener { contactId: String, _: Int ->
                // Consumers refresh on every message, other users only for the current contact
                val getCurrentApplicationConfigInteractor: GetCurrentApplicationConfigInteractor by inject()
                val currentContactId = listingInfoConfig.contactId
                // False for a null or empty configured id, even if the broadcast's id is also
                // empty.
                val currentContactIdIsOnMessageContactIds = !currentContactId.isNullOrEmpty() && currentContactId == contactId

                if (getCurrentApplicationConfigInteractor.execute().isConsumer() || currentContactIdIsOnMessageContactIds) {
                    viewModel.parentListingListIsDirty = true
                }
            },
        );
        val localBroadcastManager = LocalBroadcastManager.getInstance(requireContext())
        val intentFilter = IntentFilter(NewMessageBroadcast.BROADCAST_ACTION)
        localBroadcastManager.registerReceiver(newMessageBroadcastReceiver!!, intentFilter)
    }

    private fun unregisterNewMessagesBroadcastReceiver() {
        if (newMessageBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(newMessageBroadcastReceiver!!)
        }
        newMessageBroadcastReceiver = null
    }

    private fun logScreenName() {
        // Logs nothing when getBaseAppCompatActivity returns null for this activity.
        UIUtil.getBaseAppCompatActivity(requireActivity())?.logScreen(Screen.ListingDetails)
    }

    private fun observeLoading() {
        // Only an explicit false scrolls to the top. Null and true values are ignored.
        viewModel.loading.observe(
            viewLifecycleOwner
        ) { loading: Boolean? ->
            if (loading == false) {
                scrollToTop()
            }
        }
    }

    /**
     * A null summary leaves the toolbar and the shared selection unchanged.
     */
    private fun observeListingSummary() {
        viewModel.listingSummary.observe(
            viewLifecycleOwner
        ) { listing: ListingSummary? ->
            if (listing !== null) {
                // Notify the related view model for the selected listing
                currentListingSelectedViewModel.selectListing(listing)
                markListingAsRead(listing)
                updateToolbarTitle(listing)
                initToolbarCastOptions()
                scrollToTop()
            }
        }
    }

    /**
     * A null or blank contact id skips loading entirely. A missing favoriteStatusType defaults to
     * FAVORITE before the shared contact view model loads the listing for that contact.
     */
    private fun markListingAsRead(listing: ListingSummary) {
        val contactId: String = listingInfoConfig.contactId ?: ""

        if (contactId.isNotBlank()) {
            val favoriteStatusType: FavoriteStatusType = listingInfoConfig.favoriteStatusType ?: FavoriteStatusType.FAVORITE;

            contactFavoritesListingViewModel.load(
                contactId = contactId,
                listingId = listing.id,
                favoriteStatusType = favoriteStatusType
            )
        }
    }

    /**
     * The tour button depends on detail URLs, so its visibility is recomputed each time detail
     * arrives.
     */
    private fun observeListingDetail() {
        viewModel.listingDetail.observe(
            viewLifecycleOwner
        ) { listingDetail: ListingDetail? ->
            if (listingDetail !== null) {
                updateVirtualTourVisibility()
            }
        }
    }

    /**
     * An empty URL does nothing. Otherwise, on phones the bottom sheet is locked before
     * navigating, and the success observer below unlocks it.
     */
    private fun observeMatrixLinkEditUrl() {
        viewModel.listingEditMatrixLink.observe(
            viewLifecycleOwner
        ) { editUrl: String ->
            if (editUrl.isNotEmpty()) {

                if (!UIUtil.isTablet(resources)) {
                    (requireActivity() as ShowListingHandler).lockBottomSheet()
                }

                // The second argument is the street number and street name from the current detail
                // value, joined by a space.
                val action: ListingInfoFragmentDirections.ActionListingInfoFragmentToListingInfoMatrixEditFragment = ListingInfoFragmentDirections.actionListingInfoFragmentToListingInfoMatrixEditFragment(
                    editUrl,
                    "${viewModel.listingDetail.value?.summary?.address?.streetNumber} ${viewModel.listingDetail.value?.summary?.address?.streetName}"
                )

                findNavController().navigate(action, buildNavOption())
            }
        }
    }

    private fun observeMatrixEditResult() {
        // Observes a key on this destination's saved state handle. Any emitted value, whatever its
        // content, unlocks the sheet on phones and shows the success message.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<String?>("MATRIX_EDIT_RESULT_SUCCESS_KEY")?.observe(viewLifecycleOwner) { success: String? ->

            if (!UIUtil.isTablet(resources)) {
                (requireActivity() as ShowListingHandler).unlockBottomSheet()
            }

            val dialog: AlertDialog = MaterialAlertDialogBuilder(requireContext()).create()
            dialog.setMessage(UIUtil.getLabelOrLocalString(resources, LabelKey.LISTING_EDIT_SAVE_SUCCESSFUL_MESSAGE, R.string.off_market_listing_edit_success_message))
            dialog.show();
        }

    }

    /**
     * The title starts empty and is filled when a summary arrives. The scroll listener is attached
     * only if the left scroll view exists in this layout.
     */
    private fun initToolbar() {
        setToolbarBackgroundColor()
        initToolbarVirtualTourButton()
        updateToolbarTitle(null)
        initAddressScrollingTransitionListener()
        initToolbarDownButton()
    }

    /**
     * The theme primary color is applied first. Consumer configs that do not allow guest branding
     * then overwrite it with the branding color.
     */
    private fun setToolbarBackgroundColor() {
        val primaryColor = ContextCompat.getColor(requireContext(), R.color.primary_color)
        binding.leftListingInfoToolbar?.listingInfoToolbar?.setBackgroundColor(primaryColor)
        binding.rightListingInfoToolbar.listingInfoToolbar.setBackgroundColor(primaryColor)

        val getCurrentApplicationConfigInteractor: GetCurrentApplicationConfigInteractor by KoinJavaComponent.inject(GetCurrentApplicationConfigInteractor::class.java)
        val applicationConfig = getCurrentApplicationConfigInteractor.execute()
        val brandingColorProvider: BrandingColorProvider by KoinJavaComponent.inject(BrandingColorProvider::class.java)

        if (applicationConfig.isConsumer() && !applicationConfig.isBrandingWithGuestAllowed()) {
            val brandingColor = brandingColorProvider.primaryColor
            binding.leftListingInfoToolbar?.listingInfoToolbar?.setBackgroundColor(brandingColor)
            binding.rightListingInfoToolbar.listingInfoToolbar.setBackgroundColor(brandingColor)
        }
    }
    /**
     * Called on every summary emission, so the Cast buttons are set up again for each listing
     * shown.
     */
    private fun initToolbarCastOptions() {
        binding.leftListingInfoToolbar?.castButton?.let { CastButtonFactory.setUpMediaRouteButton(requireActivity().applicationContext, it) }
        CastButtonFactory.setUpMediaRouteButton(requireActivity().applicationContext, binding.rightListingInfoToolbar.castButton)
    }

    private fun initToolbarVirtualTourButton() {
        binding.leftListingInfoToolbar?.virtualTourButton?.setOnClickListener { openVirtualVisit() }
        binding.rightListingInfoToolbar.virtualTourButton.setOnClickListener { openVirtualVisit() }
    }

    /**
     * On tablets the right toolbar's down button behaves like back. On phones it goes through
     * ShowListingHandler, which the host activity must implement or the cast throws.
     */
    private fun initToolbarDownButton() {
        binding.rightListingInfoToolbar.downButton.setOnClickListener {
            if (UIUtil.isTablet(resources)) {
                requireActivity().onBackPressed()
            } else {
                (requireActivity() as ShowListingHandler).processDownEvent()
            }
        }
        binding.leftListingInfoToolbar?.downButton?.setOnClickListener {
            (requireActivity() as ShowListingHandler).processDownEvent()
        }
    }

    private fun updateVirtualTourVisibility() {
        val visibility = if (isVirtualVisitVisible()) View.VISIBLE else View.GONE
        binding.leftListingInfoToolbar?.virtualTourButton?.visibility = visibility
        binding.rightListingInfoToolbar.virtualTourButton.visibility = visibility
    }

    /**
     * Visible only when the detail has at least one tour URL and the first one resolves to a
     * non-empty absolute URL.
     */
    private fun isVirtualVisitVisible(): Boolean {
        val virtualTourUrls = viewModel.listingDetail.value?.summary?.urls?.virtualTourUrls
        return virtualTourUrls != null && virtualTourUrls.isNotEmpty() && virtualTourUrls.first().getAbsolute().isNotEmpty()
    }

    /**
     * The tracking event is always sent. One URL opens directly, several show a chooser labelled
     * by description, and zero opens nothing.
     */
    private fun openVirtualVisit() {
        viewModel.listingDetail.value?.let {
            BaseDefaultApp.trackerControllerDispatcher.onVirtualVisit(it.summary.buildTrackingEvent())
            val urls = it.summary.urls.virtualTourUrls
            val urlLabels = urls.toList().map { url -> url.description }.toTypedArray()

            if (urls.size == 1) {
                startActivity(IntentUtil.getWebIntent(urls.first().getAbsolute()))
            } else if (urls.size > 1) {
                MaterialAlertDialogBuilder(requireContext()).setItems(urlLabels) { _, which ->
                    startActivity(IntentUtil.getWebIntent(urls[which].getAbsolute()))
                }.show()
            }
        }
    }

    /**
     * Only the left scroll view drives the toolbar fade. The left pane and its scroll view may be
     * absent from the layout.
     */
    private fun initAddressScrollingTransitionListener() {
        binding.leftListingInfoScrollView?.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ -> setToolbarOpacity(scrollY) },
        )
    }

    private fun setToolbarOpacity(scrollY: Int) {
        setToolbarBackgroundOpacity(scrollY)
        setToolbarActionButtonBackgroundOpacity(scrollY)
    }

    /**
     * Phones fade from 0 to 255 over the first 600 px of scroll, and at 600 px or more they stay
     * fully opaque. Tablets are always 255. The address text reuses its current color with only
     * the alpha replaced.
     */
    private fun setToolbarBackgroundOpacity(scrollY: Int) {
        context?.let {
            var opacity = 255
            if (!UIUtil.isTablet(resources) && scrollY < 600) {
                opacity = MathUtils.map(scrollY.toDouble(), 0.0, 600.0, 0.0, 255.0).toInt()
            }
            binding.rightListingInfoToolbar.listingInfoToolbar.background?.alpha = opacity

            val transparentBackgroundColor = binding.rightListingInfoToolbar.addressTextView.currentTextColor
            binding.rightListingInfoToolbar.addressTextView.setTextColor(ColorUtils.setAlphaComponent(transparentBackgroundColor, opacity))
        }
    }

    /**
     * The action buttons get a black tint whose alpha runs from 100 down to 0 over the first 600
     * px. At 600 px or more the tint is fully transparent.
     */
    private fun setToolbarActionButtonBackgroundOpacity(scrollY: Int) {
        var opacity = 100
        if (scrollY < 600) {
            opacity = MathUtils.map(scrollY.toDouble(), 0.0, 600.0, 100.0, 0.0).toInt()
        } else {
            opacity = 0
        }
        val buttonStateList = ColorStateList.valueOf(Color.argb(opacity, 0, 0, 0))
        binding.rightListingInfoToolbar.castButton.backgroundTintList = buttonStateList
        binding.rightListingInfoToolbar.virtualTourButton.backgroundTintList = buttonStateList
        binding.rightListingInfoToolbar.downButton.backgroundTintList = buttonStateList
    }

    /**
     * A null listing or address gives an empty title in both toolbars.
     */
    private fun updateToolbarTitle(listing: ListingSummary?) {
        val toolbarTitle = listing?.address?.toAddressWithoutPostalCodeString() ?: ""
        binding.rightListingInfoToolbar.addressTextView.text = toolbarTitle
        binding.leftListingInfoToolbar?.addressTextView?.text = toolbarTitle
    }

    /**
     * Function that will bring the scrollview of the left portion of the screen
     * to the top so that the information of the new listing will always appear
     * first.
     */
    fun scrollToTop() {
        // Posting defers the scroll until after pending layout. stopNestedScroll halts any running
        // fling, and scrollTo then jumps straight to the top instead of waiting for the smooth
        // scroll.
        binding.leftListingInfoScrollView?.let {
            it.post {
                it.stopNestedScroll()
                it.smoothScrollTo(0, 0)
                it.scrollTo(0, 0)
            }
        }
    }

    /**
     * Looked up again on every access. requireActivity throws if the fragment is detached.
     */
    val sessionManager: SessionManager
        get() = CastContext.getSharedInstance(requireActivity()).sessionManager

    /**
     * Records the offset first, so onSaveInstanceState and onConfigurationChanged see the latest
     * value, then resizes and restyles the views. Offsets of 1 or less, which covers the normal
     * 0..1 range, reset the toolbar to its unscrolled look.
     */
    fun setBottomSheetOffset(slideOffset: Float) {
        viewModel.setBottomSheetOffset(slideOffset)
        previousSlideOffset = slideOffset

        updateRightPhotoHeight(slideOffset)
        updateHandleOpacity(slideOffset)
        updateCornerRadius(slideOffset)
        updateLeftPhotoHeight()

        binding.slideOffset = slideOffset

        if (slideOffset <= 1f) {
            setToolbarOpacity(0)
        }
    }

    /**
     * Negative offsets are clamped to 0. The width always matches the screen, while the height is
     * interpolated from the clamped offset.
     */
    private fun updateRightPhotoHeight(slideOffset: Float) {
        // let's not handle negative values
        val implicitSlideOffset = if (slideOffset < 0f) 0f else slideOffset

        val view = view?.findViewById<View>(R.id.rightListingPhotosFragment)
        view?.layoutParams?.let {
            it.width = getScreenWidth()
            it.height = computeDynamicPhotoHeight(implicitSlideOffset.toDouble())
            view.layoutParams = it
        }
    }

    /**
     * On phones the height is the screen height minus the action bar, times 0.6. For example,
     * (2000 − 112) × 0.6 truncates to 1132.
     */
    private fun updateLeftPhotoHeight() {
        val view = view?.findViewById<View>(R.id.leftListingPhotosFragment)
        view?.layoutParams?.let {
            it.height = if (UIUtil.isTablet(resources)) getTabletPhotoHeight() else (((screenHeight - resources.getDimension(R.dimen.abc_action_bar_default_height_material).toInt()) * PHOTO_HEIGHT_SCREEN_RATIO_2_COLS_LANDSCAPE).toInt())
            view.layoutParams = it
        }
    }

    /**
     * For example, a 1600 px screen height gives 320 in portrait or 800 in landscape.
     */
    private fun getTabletPhotoHeight(): Int {
        return if (isPortrait) {
            (screenHeight * PHOTO_HEIGHT_SCREEN_RATIO_2_COLS_PORTRAIT).toInt()
        } else {
            (screenHeight * PHOTO_HEIGHT_SCREEN_TABLET_LANDSCAPE).toInt()
        }
    }

    /**
     * Maps the 0..1 offset onto a height range bounded by the collapsed height and the one-column
     * full height.
     */
    private fun computeDynamicPhotoHeight(slideOffset: Double): Int {
        return MathUtils.map(
            slideOffset,
            0.0,
            1.0,
            collapsedPhotoHeightFromRatio.toDouble(),
            getPhotoHeightFromRatio().toDouble(),
        ).toInt()
    }

    /**
     * At or below 0.5 the handle stays at 255. Above 0.5 its alpha is mapped over 0.5..1 toward 0.
     */
    private fun updateHandleOpacity(slideOffset: Float) {
        val maxHandleOpacity = 255
        val alpha =
            if (slideOffset > 0.5) {
                MathUtils.map(
                    slideOffset.toDouble(),
                    0.5,
                    1.0,
                    maxHandleOpacity.toDouble(),
                    0.0,
                ).toInt()
            } else {
                maxHandleOpacity
            }
        binding.bottomSheetHandle?.imageAlpha = alpha
    }

    /**
     * Negative offsets are clamped to 0. Offsets 0..1 are mapped onto a radius range from 5dp
     * converted to pixels down to 0.
     */
    private fun updateCornerRadius(slideOffset: Float) {
        val implicitSlideOffset = if (slideOffset < 0) 0f else slideOffset
        val maxCornerRadiusInDp = 5f
        val radius =
            MathUtils.map(
                implicitSlideOffset.toDouble(),
                0.0,
                1.0,
                maxCornerRadiusInDp.dpToPx.toDouble(),
                0.0,
            ).toFloat()

        binding.listingCartContainer?.radius = radius
    }

    /**
     * The check before addView matters because adding a view that already has a parent throws.
     * Index 0 puts the images before the other children.
     */
    private fun updateLayout() {
        if (isPortrait) {
            binding.mainListingInfoContainer?.removeView(binding.imagesContainer)
        } else {
            if (binding.mainListingInfoContainer?.indexOfChild(binding.imagesContainer) == -1) {
                binding.mainListingInfoContainer?.addView(binding.imagesContainer, 0)
            }
            fixComposeViewCrashAfterOrientationChange()
        }
    }

    /**
     * A one-shot layout listener sets the images container to half the card's measured width, for
     * example 1200 to 600. It then removes itself so later layouts do not reset the width.
     */
    private fun fixComposeViewCrashAfterOrientationChange() {
        binding.listingCartContainer?.let { container ->
            container.viewTreeObserver?.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The images container takes half of the card width
                        binding.imagesContainer?.layoutParams?.width = container.measuredWidth / 2
                        binding.listingCartContainer?.viewTreeObserver?.removeOnGlobalLayoutListener(
                            this,
                        )
                    }
                },
            )
        }
    }

    /**
     * For example, 0.4 × 2000 gives 800 px.
     */
    private fun getPhotoHeightFromRatio(): Int {
        return (screenHeight * PHOTO_HEIGHT_SCREEN_RATIO_1_COL).toInt()
    }

    /**
     * The layout is rebuilt first, then the saved offset is reapplied to resize photos for the new
     * screen dimensions. executePendingBindings applies the new isPortrait value immediately
     * instead of on the next frame.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateLayout()

        binding.isPortrait = isPortrait
        setBottomSheetOffset(previousSlideOffset)

        scrollToTop()
        // Apply the pending binding changes right away
        binding.executePendingBindings()
    }

    /**
     * Only the started, ended and resumed callbacks act. The others are intentionally empty.
     */
    inner class SessionManagerListenerImpl : SessionManagerListener<CastSession> {
        override fun onSessionStarting(castSession: CastSession) {
        }

        override fun onSessionStarted(_castSession: CastSession, sessionId: String) {
            castSession = _castSession
            activity?.invalidateOptionsMenu()

            // first() throws if there are no child fragments. as? yields null when the first child
            // is not a PhotoListFragment, and then no image is loaded.
            val fragment = childFragmentManager.fragments.first() as? PhotoListFragment
            if (fragment != null) {
                fragment.loadImage(sessionManager)
            }
        }

        override fun onSessionStartFailed(castSession: CastSession, error: Int) {
        }

        override fun onSessionEnding(castSession: CastSession) {
        }

        override fun onSessionEnded(
            _castSession: CastSession,
            error: Int,
        ) {
            // Clears the field only when the ended session is the one being tracked, so a stale
            // end event cannot drop a newer session.
            if (_castSession == castSession) {
                castSession = null
            }
            activity?.invalidateOptionsMenu()
        }

        override fun onSessionResuming(
            castSession: CastSession,
            sessionId: String,
        ) {
        }

        override fun onSessionResumed(
            _castSession: CastSession,
            wasSuspended: Boolean,
        ) {
            castSession = _castSession
            activity?.invalidateOptionsMenu()
        }

        override fun onSessionResumeFailed(
            castSession: CastSession,
            error: Int,
        ) {
        }

        override fun onSessionSuspended(
            castSession: CastSession,
            reason: Int,
        ) {
        }
    }
}
