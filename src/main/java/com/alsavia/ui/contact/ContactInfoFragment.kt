/*
 * Shows a contact's detail screen on top of ProfileInfoFragment and launches the screens that edit
 * or browse the contact's linked data. ContactInfoFragmentViewModel delivers the contact, the
 * private-notes count, the branding message and a loading flag through LiveData.
 * ContactInfoViewModel delivers per-status listing counts and the branded tab's visibility as
 * flows, and CartViewModel delivers the cart list. onViewCreated builds the tab widget first, then
 * attaches listeners and observers. onResume registers a local broadcast receiver and onPause
 * removes it, and onResume refreshes the contact when a flag asks for it. Activities started for a
 * result report back through onActivityResult, which triggers the matching refresh.
 */
package com.alsavia.ui.contact

import android.app.Activity.RESULT_OK
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quanelor.core_old.DataUtil
import com.quanelor.data.application.screen.Screen
import com.quanelor.data.common.phone.PhoneType
import com.quanelor.data.label.LabelValue
import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.data.menu.MenuId
import com.quanelor.data.searchresult.SearchMode
import com.quanelor.data.user.permission.UserFeaturePermissionType
import com.quanelor.data_old.Cart
import com.quanelor.data_old.importantdate.ImportantDate
import com.quanelor.interactor.branding.IsBrandingAvailableInteractor
import com.quanelor.interactor.localization.language.GetContactLanguagesInteractor
import com.quanelor.interactor.user.permission.IsUserFeatureAllowedInteractor
import com.quanelor.interactor_old.applicationconfig.IsPortalContentClientInteractor
import com.quanelor.interactor_old.gender.GetGenderInteractor
import com.quanelor.interactor_old.sortfilter.GetDefaultListingSortFilterInteractor
import com.quanelor.presentation.ui.contact.ContactInfoViewModel
import com.quanelor.presentation.ui.menu.DeepLinkViewModel
import com.alsavia.data.Contact
import com.alsavia.data.PrivateNote
import com.alsavia.databinding.ContactInfoFragBinding
import com.alsavia.network.GetBrandingMsgResponse
import com.alsavia.ui.agent.listing.LinkedListingActivity
import com.alsavia.ui.broadcastReceiver.NewFavoriteBroadcast
import com.alsavia.ui.broadcastReceiver.NewFavoriteBroadcastReceiver
import com.alsavia.ui.common.color.BrandingColorProvider
import com.alsavia.ui.common.component.DividerItemDecoration
import com.alsavia.ui.common.extensionfunctions.toFavoriteSortFilter
import com.alsavia.ui.contact.cart.cartlist.CartViewModel
import com.alsavia.ui.contact.cart.editcart.EditCartListActivity
import com.alsavia.ui.mainmenu.tabcontent.settingsmenu.colorscheme.SelectListingsColorActivity
import com.alsavia.ui.notes.NotesActivity
import com.alsavia.ui.privateNotes.EditPrivateNotesActivity
import com.alsavia.ui.profile.AdditionalInfoRecyclerViewAdapter
import com.alsavia.ui.profile.ImportantDatesRecyclerViewAdapter
import com.alsavia.ui.profile.ProfileInfoFragment
import com.alsavia.ui.utils.ColorUtil
import com.alsavia.ui.utils.ContactsUtil
import com.alsavia.ui.utils.DateUtil
import com.alsavia.ui.utils.UIUtil
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.util.Date

class ContactInfoFragment : ProfileInfoFragment() {
    /**
     * Codes passed to startActivityForResult and matched in onActivityResult; all four
     * linked-listing screens share UPDATE_FAVORITE, so one check handles them all.
     */
    enum class RequestCode(val code: Int) {
        UPDATE_CONTACT(1),
        UPDATE_FAVORITE(3),
        EDIT_PRIVATE_NOTES(5),
        UPDATE_CARTS(10),
    }

    /**
     * tabIndex is a var that initBrandedTabWidget reassigns according to permissions; as enum
     * state it is shared by every instance of this fragment in the process.
     */
    private enum class TabInfo(var tabIndex: Int, val iconResId: Int, val labelResId: Int) {
        FAVORITES_TAB(0, com.alsavia.R.drawable.ic_heart, com.alsavia.R.string.common_favorite_status_favorites),
        POSSIBILITIES_TAB(1, com.alsavia.R.drawable.ic_heart_outline, com.alsavia.R.string.common_favorite_status_possibilities),
        REJECTED_TAB(2, com.alsavia.R.drawable.ic_delete, com.alsavia.R.string.common_favorite_status_rejected),
        MESSAGE_TAB(3, com.alsavia.R.drawable.ic_message, com.alsavia.R.string.contact_info_messages),
    }

    override fun getTrackedScreen(): Screen = Screen.ContactDetails

    /**
     * Set by getBrandingMsgThenOpenShare before the branding request; read when the response
     * arrives to decide whether the notes list is opened beneath the share screen, then reset to
     * false.
     */
    private var openMessageInBackStack = false

    /**
     * Last non-empty contact delivered by the view model; null until the first delivery, so
     * launchers pass null ids and names if used before then.
     */
    private var contact: Contact? = null
    /**
     * Non-null only while registered; initBroadcastReceiver uses this as its guard against
     * registering twice.
     */
    private var newClientFavoritesBroadcastReceiver: BroadcastReceiver? = null
    /**
     * Set after an UPDATE_CONTACT result, read by onResume to force a refresh, and cleared when
     * the next non-empty contact arrives.
     */
    private var reloadContact = false

    private val viewModel: ContactInfoFragmentViewModel by viewModel()
    /**
     * Built with profileId as its parameter, so it reads the id from the parent's arguments when
     * first accessed.
     */
    private val contactInfoViewModel: ContactInfoViewModel by viewModel { parametersOf(profileId) }
    private val deepLinkViewModel: DeepLinkViewModel by viewModel()
    private val cartViewModel: CartViewModel by viewModel()
    private val isBrandingAvailableInteractor: IsBrandingAvailableInteractor by inject()
    private val isUserFeatureAllowedInteractor: IsUserFeatureAllowedInteractor by inject()
    private val getDefaultListingSortFilterInteractor: GetDefaultListingSortFilterInteractor by inject()
    private val isPortalContentClientInteractor: IsPortalContentClientInteractor by inject()

    /**
     * Assigned in onCreateView; any access before that throws.
     */
    lateinit var binding: ContactInfoFragBinding

    companion object {
        /**
         * Stores the id and names in the arguments bundle through getBundle, so the system can
         * recreate the fragment with them.
         */
        fun newInstance(pContactId: String?, pFirstName: String?, pLastName: String?): ContactInfoFragment {
            val fragment = ContactInfoFragment()
            val args = getBundle(pContactId, pFirstName, pLastName)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ContactInfoFragBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The tabs must exist before counts arrive, because updateFavoriteTab addresses them by
        // index.
        initBrandedTabWidget()
        observeBrandedTabAvailability()

        binding.sendBrandAndShareLayout.setOnClickListener { getBrandingMsgThenOpenShare(false) }
        // Visibility is set here for the first frame and set again in bindContactDetails each time
        // a contact is bound.
        binding.sendBrandAndShareLayout.isVisible = isBrandingAvailableInteractor.execute()

        binding.suggestedListingsLayout.setOnClickListener {
            openSuggestedListingsIntent()
        }
        binding.privatesNotesLayout.setOnClickListener {
            openEditPrivatesNotesIntent()
        }

        binding.cartListingLayout.setOnClickListener {
            openCartList()
        }

        // Same permission as the one gating observeCartList, so the row only appears when its
        // value will be filled.
        binding.cartListingLayout.isVisible = isUserFeatureAllowedInteractor.execute(UserFeaturePermissionType.IS_CART_AVAILABLE)

        initEditFloatingActionButton()

        // initViewModel starts loading the contact; initFavoritesViewModel starts the count flows
        // that the two observers below collect.
        initViewModel(profileId)
        initFavoritesViewModel()
        observeFavoritesTotalCount()
        observeFavoritesUnreadCount()
        // Also called from onResume; the null check inside keeps a single registration when both
        // run.
        initBroadcastReceiver()
        if (isUserFeatureAllowedInteractor.execute(UserFeaturePermissionType.IS_CART_AVAILABLE)) observeCartList()
    }

    override fun onResume() {
        super.onResume()
        initBroadcastReceiver()
        // Refreshes only with a non-empty profileId, and only after a contact edit or while no
        // contact has been loaded yet.
        if (!profileId.isNullOrEmpty() && (reloadContact || viewModel.contact.value == null)) viewModel.refreshContact(profileId)
    }

    override fun onPause() {
        super.onPause()
        // Unregisters and clears the field so the next onResume registers a fresh receiver.
        newClientFavoritesBroadcastReceiver?.let { LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(it) }
        newClientFavoritesBroadcastReceiver = null
    }

    override fun showProgressDialog(hideContent: Boolean) {
        // Content is hidden only on request; the loading observer asks for it only while no
        // contact exists, so later refreshes keep the old details visible.
        if (hideContent) binding.detailsNestedScrollView.visibility = View.INVISIBLE
    }

    override fun hideProgressDialog() {
        binding.detailsNestedScrollView.visibility = View.VISIBLE
    }

    private fun initBroadcastReceiver() {
        // Only portal content clients listen; when a broadcast names this profile, the count flows
        // are reinitialized. The second broadcast value is ignored.
        if (isPortalContentClientInteractor.execute() && newClientFavoritesBroadcastReceiver == null) {
            newClientFavoritesBroadcastReceiver = NewFavoriteBroadcastReceiver { pushContactId, _ ->
                if (profileId == pushContactId) initFavoritesViewModel()
            }
            LocalBroadcastManager.getInstance(requireContext())
                .registerReceiver(
                    newClientFavoritesBroadcastReceiver!!,
                    IntentFilter(NewFavoriteBroadcast.BROADCAST_ACTION),
                )
        }
    }

    private fun initFavoritesViewModel() {
        // The default sort for linked listings is turned into the favorites sort filter before the
        // view model starts loading counts.
        val searchMode = getDefaultListingSortFilterInteractor.execute(SearchMode.LINKED_LISTINGS)
        contactInfoViewModel.initialize(profileId, searchMode.toFavoriteSortFilter())
    }

    /**
     * Each collector runs on the view lifecycle scope and ends when the view is destroyed. Both
     * flows call the same update, which re-reads both current maps, so a change in either one
     * refreshes every tab.
     */
    private fun observeFavoritesTotalCount() = viewLifecycleOwner.lifecycleScope.launch { contactInfoViewModel.totalCountByStatusType.collectLatest { updateLinkedListingCount() } }
    private fun observeFavoritesUnreadCount() = viewLifecycleOwner.lifecycleScope.launch { contactInfoViewModel.unreadCountByStatusType.collectLatest { updateLinkedListingCount() } }
    private fun observeBrandedTabAvailability() = viewLifecycleOwner.lifecycleScope.launch { contactInfoViewModel.isBrandedTabAvailable.collectLatest { binding.brandedTabWidget.isVisible = it } }

    private fun initViewModel(contactId: String) {
        viewModel.contact.observe(viewLifecycleOwner) { contact ->
            if (contact.isEmpty()) {
                activity?.finish()
            } else {
                reloadContact = false
                this.contact = contact
                bindContactDetails(this.contact)
                // Cart summaries reload for every delivered contact, using that contact's id.
                if (isUserFeatureAllowedInteractor.execute(UserFeaturePermissionType.IS_CART_AVAILABLE)) cartViewModel.loadCartsSummary(contact.id)
                // Runs on every delivery; the deep link is cleared right after it is read, so
                // later deliveries do not reopen the same screen.
                initDeepLink()
            }
        }
        // A null count is shown as zero, which gives the plain label.
        viewModel.privateNotesCount.observe(viewLifecycleOwner) { updatePrivateNotesCount(it ?: 0) }
        viewModel.brandingMsgResponse.observe(viewLifecycleOwner) {
            // The response is taken through getContentIfNotHandled and cast;
            // openBrandAndShareIntent ignores null.
            if (it != null) openBrandAndShareIntent(it.getContentIfNotHandled() as GetBrandingMsgResponse?)
        }
        // true hides content only while no contact exists yet; false or null shows it again.
        viewModel.loading.observe(viewLifecycleOwner) { if (it == true) showProgressDialog(viewModel.contact.value == null) else hideProgressDialog() }
        viewModel.init(contactId)
    }

    /**
     * Permet d'ouvrir un onglet de la fiche contact si un deep link a été ouvert sur ce contact.
     */
    private fun initDeepLink() {
        // Load, read, then clear, in that order, so the navigation is consumed by this screen
        // only.
        deepLinkViewModel.load()
        val deepLinkData = deepLinkViewModel.deepLinkNavigation.value
        deepLinkViewModel.clear()

        // Only the first matching menu opens, checked in the order favorites, possibilities,
        // discarded; with no match nothing happens.
        when {
            deepLinkData.getMenuNavigation(MenuId.CONTACT_FAVORITES).isNotEmpty() -> openFavoriteListingsIntent()
            deepLinkData.getMenuNavigation(MenuId.CONTACT_POSSIBILITIES).isNotEmpty() -> openPossibilityListingsIntent()
            deepLinkData.getMenuNavigation(MenuId.CONTACT_DISCARDED).isNotEmpty() -> openRejectedListingsIntent()
        }
    }

    private fun observeCartList() {
        cartViewModel.cartList.observe(viewLifecycleOwner) {
            if (it != null) updateCount(it)
        }
    }

    private fun updateCount(cartList: List<Cart>) {
        // Sums each cart's listing count. Example: carts holding 3 and 2 listings give 5 listings
        // over 2 carts, and each number picks its singular or plural resource.
        val listingCount = cartList.sumOf { it.listingCount.toInt() }

        // An empty list shows the dedicated empty text instead of "0 listings 0 carts".
        binding.cartListingLayout.value = if (cartList.isEmpty()) {
            getString(com.alsavia.R.string.contact_info_cart_listings_empty)
        } else {
            "${getListingString(listingCount)} ${getCartString(cartList.size)}"
        }
    }

    private fun getListingString(nbListing: Int) = UIUtil.getSingularOrPluralString(resources, com.alsavia.R.string.contact_info_cart_listing, com.alsavia.R.string.contact_info_cart_listing_multiple, nbListing)

    private fun getCartString(size: Int) = UIUtil.getSingularOrPluralString(resources, com.alsavia.R.string.contact_info_cart_listing_cart, com.alsavia.R.string.contact_info_cart_listing_carts, size)

    /**
     * Gère l'appareance du floating button "edit".
     */
    private fun initEditFloatingActionButton() {
        // Injected lazily inside the method, so the provider is resolved on the first call to
        // getAccentColor.
        val brandingColorProvider: BrandingColorProvider by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
        @ColorInt val primaryColor = brandingColorProvider.getAccentColor()
        // The pressed state uses a highlighted variant of the branding accent color.
        @ColorInt val primaryColorPressed = ColorUtil.getHighlightedColor(primaryColor)
        // The pencil icon is tinted white with SRC_ATOP so it stays visible on the accent
        // background.
        val editDrawable = UIUtil.getDrawable(resources, com.alsavia.R.drawable.ic_pencil, true)?.apply {
            setColorFilter(ContextCompat.getColor(requireContext(), android.R.color.white), PorterDuff.Mode.SRC_ATOP)
        }

        binding.editFloatingActionButton.apply {
            setColorNormal(primaryColor)
            setColorPressed(primaryColorPressed)
            setIconDrawable(editDrawable)
            setOnClickListener { showEditForm() }
        }
    }

    private fun initBrandedTabWidget() {
        // Tabs are added in display order with a count of 0; updateFavoriteTab later rewrites
        // their labels by index.
        with(binding.brandedTabWidget) {
            // Apply tab layout
            setLayout(com.alsavia.R.layout.common_single_tab_indicator)

            // Add the first tab (Favorites)
            addTab(TabInfo.FAVORITES_TAB.iconResId, getTabLabel(TabInfo.FAVORITES_TAB.labelResId, 0))

            // Adjust tab indexes depending on user permissions
            if (isUserFeatureAllowedInteractor.execute(UserFeaturePermissionType.IS_POSSIBILITIES_AVAILABLE)) {
                addTab(TabInfo.POSSIBILITIES_TAB.iconResId, getTabLabel(TabInfo.POSSIBILITIES_TAB.labelResId, 0))
                // With possibilities the order is Favorites 0, Possibilities 1, Rejected 2,
                // Messages 3.
                TabInfo.REJECTED_TAB.tabIndex = 2
            } else {
                // Without possibilities every following tab moves down one: Rejected 1, Messages
                // 2.
                TabInfo.REJECTED_TAB.tabIndex = 1
                TabInfo.MESSAGE_TAB.tabIndex = 2
            }

            // Add tab for Rejected listings
            addTab(TabInfo.REJECTED_TAB.iconResId, getTabLabel(TabInfo.REJECTED_TAB.labelResId, 0))

            // Add last tab for messages
            if (isBrandingAvailableInteractor.execute()) {
                // The messages tab exists only when branding is available, so its index is never
                // reached otherwise.
                addTab(TabInfo.MESSAGE_TAB.iconResId, getString(TabInfo.MESSAGE_TAB.labelResId))
            }

            // Define the click behavior; without the possibilities tab, the following tabs move down by one
            val tabOffset = if (!isUserFeatureAllowedInteractor.execute(UserFeaturePermissionType.IS_POSSIBILITIES_AVAILABLE)) -1 else 0
            // Example with tabOffset -1: index 0 matches the first branch before tabOffset + 1, so
            // it opens favorites; 1 opens rejected and 2 opens messages. With offset 0 the indexes
            // 1, 2 and 3 map directly.
            setOnTabChangedListener { tabIndex ->
                when (tabIndex) {
                    0 -> openFavoriteListingsIntent()
                    tabOffset + 1 -> openPossibilityListingsIntent()
                    tabOffset + 2 -> openRejectedListingsIntent()
                    tabOffset + 3 -> {
                        // When ContactsUtil flags a warning, a contact with no recorded public-app
                        // use gets the never-activated dialog and any other gets the
                        // used-a-while-ago dialog; without a warning the messages open directly.
                        if (ContactsUtil.isSendMessageToContactWarning(contact)) {
                            if (contact?.publicAppDateLastUse == null) {
                                showBrandingNotActivatedDialog()
                            } else {
                                showBrandingActivatedAWhileAgoDialog()
                            }
                        } else {
                            openMessageIntent()
                        }
                    }
                }
            }
        }
    }

    /**
     * Construit le libellé du tab à partir de la chaine d'origine et du nombre de listing.
     *
     * @param pFavoriteStatusResId Chaine d'origine.
     * @param pCount Nombre de listing.
     * @return Libellé du tab.
     */
    private fun getTabLabel(
        @StringRes pFavoriteStatusResId: Int,
        pCount: Int,
    ) = getString(com.alsavia.R.string.contact_info_linked_listings_tab_label, getString(pFavoriteStatusResId), pCount)

    /**
     * Internal, and called by both count collectors; it refreshes the three status tabs and then
     * the suggested row.
     */
    internal fun updateLinkedListingCount() {
        updateSingleLinkedListingCount(TabInfo.FAVORITES_TAB, FavoriteStatusType.FAVORITE)
        updateSingleLinkedListingCount(TabInfo.POSSIBILITIES_TAB, FavoriteStatusType.POSSIBILITY)
        updateSingleLinkedListingCount(TabInfo.REJECTED_TAB, FavoriteStatusType.REJECTED)
        updateSuggestedCount()
    }

    private fun updateSingleLinkedListingCount(
        tabInfo: TabInfo,
        type: FavoriteStatusType,
    ) {
        // A status missing from the map counts as 0.
        val totalCount = (contactInfoViewModel.totalCountByStatusType.value)[type] ?: 0
        val unreadCount = (contactInfoViewModel.unreadCountByStatusType.value)[type] ?: 0
        updateFavoriteTab(tabInfo, type, totalCount, unreadCount)
    }

    private fun updateFavoriteTab(
        tabInfo: TabInfo,
        type: FavoriteStatusType,
        totalCount: Int,
        unreadCount: Int,
    ) {
        // The last argument is true only when the status has at least one listing.
        binding.brandedTabWidget.updateTab(
            tabInfo.tabIndex,
            tabInfo.iconResId,
            getTabLabel(tabInfo.labelResId, totalCount),
            totalCount > 0,
        )
        // The badge shows the unread count for the same status.
        binding.brandedTabWidget.updateTabBadge(tabInfo.tabIndex, unreadCount)
    }

    private fun updateSuggestedCount() {
        // Suggested listings have no tab; their total goes in the suggested row, with the "not
        // available" text at 0.
        val listingCount = (contactInfoViewModel.totalCountByStatusType.value)[FavoriteStatusType.SUGGESTED] ?: 0

        binding.suggestedListingsLayout.value = if (listingCount > 0) {
            getString(com.alsavia.R.string.contact_info_suggested_listings_value_count, listingCount)
        } else {
            getString(com.alsavia.R.string.contact_info_suggested_listings_value_na)
        }
    }

    private fun updatePrivateNotesCount(count: Int) {
        // At 0 the label has no number; above 0 the count is put into the label.
        binding.privatesNotesLayout.label = if (count > 0) {
            getString(com.alsavia.R.string.contact_info_private_notes_with_count, count)
        } else {
            getString(com.alsavia.R.string.contact_info_private_notes)
        }
    }

    private fun bindContactDetails(contact: Contact?) {
        // A null contact goes to the parent's not-found handling and binds nothing.
        if (contact == null) {
            onProfileNotFound()
            return
        }

        bindHeaderToolbarAndPicturesLayout(contact.fullName)

        // update "send branding message, send listings by message and share" layout
        if (isBrandingAvailableInteractor.execute()) {
            // Last use is shown as the time from that date until now, or as the "never" string
            // when no date exists.
            val lastUseDate: String = contact.publicAppDateLastUse?.let { DateUtil.getDateTimeDiffInString(resources, it, Date()) }
                ?: getString(com.alsavia.R.string.common_values_never)

            binding.sendBrandAndShareLayout.setValue(getString(com.alsavia.R.string.contact_info_last_use_date_value, lastUseDate))
        }
        binding.sendBrandAndShareLayout.isVisible = isBrandingAvailableInteractor.execute()

        bindLabelValueLayout(binding.keywordsLayout, formatContactKeywords(contact.keywords))
        bindLabelValueLayout(binding.followUpTypeLayout, contact.followUpType?.label.orEmpty())
        // The flag is true when the contact has a non-blank first email or any address.
        bindPhoneListLayout(binding.phonesLayout, contact.phones, !contact.firstEmail.isNullOrBlank() || !DataUtil.isEmpty(contact.addresses))
        // The flag is true when the contact has any address.
        bindEmailsLayout(binding.emailsLayout, contact.emails, !DataUtil.isEmpty(contact.addresses))
        bindAddressesLayout(binding.addressesLayout, contact.nonEmptyAddresses.orEmpty())
        bindAdditionalInfoLayout(getContactLanguage(contact.language), getContactGenderLabel(contact.gender), contact.professionalTitle, contact.company)
        bindImportantDatesLayout(contact.importantDates.orEmpty())
        bindSendToExternal(contact.isSyncWithExternalSystem)
    }

    private fun formatContactKeywords(keywords: List<String>?) = if (!keywords.isNullOrEmpty()) TextUtils.join(", ", keywords) else ""

    /**
     * A null key, or a key the interactor doesn't resolve, gives an empty label.
     */
    private fun getContactGenderLabel(genderKey: String?): String {
        if (genderKey == null) return ""
        return inject<GetGenderInteractor>(mode = LazyThreadSafetyMode.SYNCHRONIZED).value.execute(genderKey)?.label.orEmpty()
    }

    private fun getContactLanguage(languageKey: String?): String? {
        // Resolved lazily on each call; returns null when the key is null, the language list is
        // empty, or no entry has that key.
        val languageInteractor: GetContactLanguagesInteractor by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
        return if (languageKey != null && languageInteractor.execute().isNotEmpty()) {
            languageInteractor.execute().firstOrNull { it.key == languageKey }?.label
        } else {
            null
        }
    }

    private fun bindAdditionalInfoLayout(
        language: String?,
        gender: String?,
        professionalTitle: String?,
        company: String?,
    ) {
        // The whole section is hidden when all four values are empty; otherwise only the non-empty
        // rows are added, in the order language, gender, title, company.
        if (language.isNullOrEmpty() && gender.isNullOrEmpty() && professionalTitle.isNullOrEmpty() && company.isNullOrEmpty()) {
            binding.additionalInfoLayout.visibility = View.GONE
        } else {
            val list = mutableListOf<LabelValue>().apply {
                if (!language.isNullOrEmpty()) add(LabelValue(getString(com.alsavia.R.string.common_profile_info_language), language))
                if (!gender.isNullOrEmpty()) add(LabelValue(getString(com.alsavia.R.string.common_profile_info_gender), gender))
                if (!professionalTitle.isNullOrEmpty()) add(LabelValue(getString(com.alsavia.R.string.contact_info_professional_title), professionalTitle))
                if (!company.isNullOrEmpty()) add(LabelValue(getString(com.alsavia.R.string.contact_info_company), company))
            }
            binding.additionalInfoLayout.setItemDecoration(
                DividerItemDecoration(
                    context,
                    LinearLayoutManager.VERTICAL,
                    resources.getDimensionPixelSize(com.alsavia.R.dimen.profile_info_row_bottom_divider_margin_start),
                    0,
                    null,
                ),
            )
            binding.additionalInfoLayout.adapter = AdditionalInfoRecyclerViewAdapter(list)
            binding.additionalInfoLayout.visibility = View.VISIBLE
        }
    }

    private fun bindSendToExternal(syncWithExternal: Boolean?) {
        // Hidden when the sync value is unknown or the user lacks the external-sync permission;
        // otherwise the label shows enabled or disabled.
        if (syncWithExternal != null && isUserFeatureAllowedInteractor.execute(UserFeaturePermissionType.CONTACT_SYNC_WITH_EXTERNAL)) {
            val label = if (syncWithExternal) getString(com.alsavia.R.string.common_enabled) else getString(com.alsavia.R.string.common_disabled)
            binding.sendToExternalLayout.label = label
            binding.sendToExternalLayout.visibility = View.VISIBLE
        } else {
            binding.sendToExternalLayout.visibility = View.GONE
        }
    }

    private fun bindImportantDatesLayout(importantDates: List<ImportantDate>) {
        // With no important dates the section is hidden and no adapter is set.
        if (DataUtil.isEmpty(importantDates)) {
            binding.importantDatesLayout.visibility = View.GONE
        } else {
            binding.importantDatesLayout.adapter = ImportantDatesRecyclerViewAdapter(importantDates)
            binding.importantDatesLayout.visibility = View.VISIBLE
        }
    }

    /**
     * The four listing launchers share UPDATE_FAVORITE so their results go through
     * isUpdateFavoritesNeeded; only the status type differs.
     */
    private fun openSuggestedListingsIntent() = startActivityForResult(getFavoriteIntent(FavoriteStatusType.SUGGESTED), RequestCode.UPDATE_FAVORITE.code)

    private fun openPossibilityListingsIntent() = startActivityForResult(getFavoriteIntent(FavoriteStatusType.POSSIBILITY), RequestCode.UPDATE_FAVORITE.code)

    private fun openFavoriteListingsIntent() = startActivityForResult(getFavoriteIntent(FavoriteStatusType.FAVORITE), RequestCode.UPDATE_FAVORITE.code)

    private fun openRejectedListingsIntent() = startActivityForResult(getFavoriteIntent(FavoriteStatusType.REJECTED), RequestCode.UPDATE_FAVORITE.code)

    /**
     * Crée l'intent de la bonne activité en fonction du FavoriteStatusType sur lequel on vient de cliquer.
     *
     * @param pFavoriteStatusType Le tab sur lequel on vient de cliquer.
     * @return L'intent à ouvrir.
     */
    private fun getFavoriteIntent(pFavoriteStatusType: FavoriteStatusType): Intent {
        val intent = Intent(activity, LinkedListingActivity::class.java)

        // défini le title par défaut
        val firstName = contact?.firstOrLastName
        // With a non-empty name the title is the formatted member-listings string; otherwise the
        // empty or null name is passed through as the title.
        var title = if (!TextUtils.isEmpty(firstName)) {
            getString(com.alsavia.R.string.search_results_member_listings_actionbar_title, firstName)
        } else {
            firstName
        }

        // met à jour le title avec un string défini dans le cas des suggested
        if (FavoriteStatusType.SUGGESTED == pFavoriteStatusType) {
            title = getString(com.alsavia.R.string.contact_info_suggested_listings)
        }

        intent.putExtras(LinkedListingActivity.getBundle(contact?.id, pFavoriteStatusType, title))

        return intent
    }

    private fun openEditPrivatesNotesIntent() {
        val intent = Intent(requireActivity(), EditPrivateNotesActivity::class.java)
        // The editor returns the new count under "update_count", which onActivityResult reads.
        intent.putExtra(EditPrivateNotesActivity.IntentKey.ACTION_BAR_TITLE.key, getString(com.alsavia.R.string.contact_info_privates_notes_title))
        intent.putExtra(EditPrivateNotesActivity.IntentKey.TYPE.key, PrivateNote.Types.CONTACT)
        intent.putExtra(EditPrivateNotesActivity.IntentKey.LINK_ID.key, contact?.id)
        startActivityForResult(intent, RequestCode.EDIT_PRIVATE_NOTES.code)
    }

    private fun openMessageIntent() {
        // Started without a result code, so returning from the messages triggers no refresh here.
        val intent = Intent(requireActivity(), NotesActivity::class.java)
        intent.putExtra(NotesActivity.IntentKey.CONTACT_ID.key, contact?.id)
        intent.putExtra(NotesActivity.IntentKey.CONTACT_FULL_NAME.key, contact?.fullName)
        intent.putExtra(NotesActivity.IntentKey.VIEWMODE.key, NotesActivity.ViewMode.NOTES_LIST)
        startActivity(intent)
    }

    private fun openCartList() {
        val intent = Intent(requireActivity(), EditCartListActivity::class.java)
        // Uses a literal extra key rather than a constant key enum like the other launchers.
        intent.putExtra("CONTACT_ID", contact?.id)
        startActivityForResult(intent, RequestCode.UPDATE_CARTS.code)
        // The slide animation is applied just after starting the activity so it covers that
        // transition.
        requireActivity().overridePendingTransition(com.alsavia.R.anim.slide_in_right, com.alsavia.R.anim.slide_out_left)
    }

    private fun showBrandingNotActivatedDialog() {
        // Returns quietly when the fragment is no longer attached to a context.
        val context = this.context ?: return
        MaterialAlertDialogBuilder(context)
            .setMessage(resources.getString(com.alsavia.R.string.notes_conversations_contact_branding_never_activated))
            .setPositiveButton(resources.getString(com.alsavia.R.string.common_share)) { _, _ ->
                getBrandingMsgThenOpenShare(true)
            }
            .setNegativeButton(resources.getString(com.alsavia.R.string.common_cancel)) { _, _ -> }
            .create()
            .show()
    }

    private fun showBrandingActivatedAWhileAgoDialog() {
        val context = this.context ?: return
        MaterialAlertDialogBuilder(context)
            .setMessage(getString(com.alsavia.R.string.notes_conversations_contact_branding_activated_a_while))
            .setPositiveButton(resources.getString(com.alsavia.R.string.common_share)) { _, _ ->
                getBrandingMsgThenOpenShare(true)
            }
            .setNegativeButton(resources.getString(com.alsavia.R.string.common_ignore)) { _, _ ->
                openMessageIntent()
            }
            .create()
            .show()
    }

    /**
     * Without a loaded contact nothing is requested; the response comes back later through the
     * brandingMsgResponse observer.
     */
    private fun getBrandingMsgThenOpenShare(messageInBackStack: Boolean) {
        if (contact != null) {
            openMessageInBackStack = messageInBackStack
            viewModel.sendGetBrandingMsg()
        }
    }

    private fun openBrandAndShareIntent(brandingMsgResponse: GetBrandingMsgResponse?) {
        if (brandingMsgResponse != null) {
            // When requested, the notes list starts first and the share screen is started on top
            // of it, so going back from sharing lands on the notes list.
            if (openMessageInBackStack) {
                val intent =
                    Intent(context, NotesActivity::class.java).apply {
                        // SINGLE_TOP reuses the notes activity if it is already on top instead of
                        // stacking a second copy.
                        flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                        putExtra(NotesActivity.IntentKey.VIEWMODE.key, NotesActivity.ViewMode.NOTES_LIST)
                        putExtra(NotesActivity.IntentKey.CONTACT_ID.key, contact?.id)
                        putExtra(NotesActivity.IntentKey.CONTACT_FULL_NAME.key, contact?.fullName)
                    }
                startActivity(intent)
                openMessageInBackStack = false
            }

            val intent = Intent(context, SelectListingsColorActivity::class.java)
            intent.putExtra(SelectListingsColorActivity.IntentKey.GO_TO_SHARED_FRAGMENT.key, true)
            intent.putExtra(SelectListingsColorActivity.IntentKey.CONTACT_ID.key, contact?.id)
            intent.putExtra(SelectListingsColorActivity.IntentKey.CONTACT_FULL_NAME.key, contact?.fullName)
            // The SMS number is added only when the contact has a cellular phone.
            contact?.getFirstPhoneByType(PhoneType.CELLULAR)?.let {
                intent.putExtra(SelectListingsColorActivity.IntentKey.CONTACT_SMS_NUMBER.key, it.number)
            }

            intent.putExtra(SelectListingsColorActivity.IntentKey.CONTACT_EMAIL.key, contact?.firstEmail)
            intent.putExtra(SelectListingsColorActivity.IntentKey.FULL_BRAND_CODE_URL.key, contact?.publicAppUrl)
            intent.putExtra(SelectListingsColorActivity.IntentKey.SHARE_FRAGMENT_SUBJECT.key, brandingMsgResponse.subject)
            intent.putExtra(SelectListingsColorActivity.IntentKey.SHARE_FRAGMENT_TITLE_LINK.key, brandingMsgResponse.titleLink)
            intent.putExtra(SelectListingsColorActivity.IntentKey.SHARE_FRAGMENT_CONTENT.key, brandingMsgResponse.content)
            intent.putExtra(SelectListingsColorActivity.IntentKey.SHARE_FRAGMENT_SMS_BUTTON_LABEL.key, brandingMsgResponse.labelSmsButton)
            intent.putExtra(SelectListingsColorActivity.IntentKey.SHARE_FRAGMENT_EMAIL_BUTTON_LABEL.key, brandingMsgResponse.labelEmailButton)
            startActivity(intent)
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?,
    ) {
        // The favorites case is checked first and ignores resultCode. An OK UPDATE_CONTACT returns
        // early without calling super, and every other path ends in super.
        when {
            isUpdateFavoritesNeeded(requestCode) -> {
                refreshParentList()
            }
            resultCode == RESULT_OK -> {
                when {
                    requestCode == RequestCode.UPDATE_CONTACT.code -> {
                        refreshParentList()
                        // onResume picks this up and refreshes the contact on return.
                        reloadContact = true
                        return
                    }
                    isUpdatePrivateNotesNeeded(requestCode, intent) -> {
                        intent?.also {
                            // hasExtra was checked already, so the default 0 is not used here.
                            updatePrivateNotesCount(it.getIntExtra("update_count", 0))
                        }
                    }
                    requestCode == RequestCode.UPDATE_CARTS.code -> {
                        viewModel.contact.value?.let {
                            // Reloads the summaries for the current contact, passing true as the
                            // second argument.
                            cartViewModel.loadCartsSummary(it.id, true)
                        }
                    }
                }
                super.onActivityResult(requestCode, resultCode, intent)
            }
            else -> super.onActivityResult(requestCode, resultCode, intent)
        }
    }

    private fun isUpdatePrivateNotesNeeded(
        requestCode: Int,
        intent: Intent?,
    ): Boolean = requestCode == RequestCode.EDIT_PRIVATE_NOTES.code && intent != null && intent.hasExtra("update_count")

    /**
     * The refresh depends on the view model reporting a favorite change, not on the result code.
     */
    private fun isUpdateFavoritesNeeded(requestCode: Int) = requestCode == RequestCode.UPDATE_FAVORITE.code && contactInfoViewModel.isFavoriteUpdated.value
}
