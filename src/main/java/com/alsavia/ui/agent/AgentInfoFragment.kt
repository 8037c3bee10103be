/*
 * Shows an agent's profile screen and sends taps on its rows and menu items to other screens. On
 * view creation it sets up the suggested-listings and buyer-side rows, registers a local broadcast
 * receiver and wires LiveData and Flow observers. It then either loads an agent by profile id
 * through the fragment view model, or binds the logged-in agent's own info straight from an
 * interactor. Both paths end in one of two bindAgentInfo overloads, which fill the header, office,
 * listing buttons, phone, email and website rows. Only the Agent path stores the agent in a field,
 * which later click handlers read for the board id, names and office name.
 */
package com.alsavia.ui.agent

import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.quanelor.data.application.screen.Screen
import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.data.menu.DeepLinkNavigation
import com.quanelor.data.menu.MenuId
import com.quanelor.data.searchresult.SearchMode
import com.quanelor.data.user.AgentUserInfo
import com.quanelor.data.user.User
import com.quanelor.data.user.agent.Agent
import com.quanelor.data.user.agent.AgentListingConfig
import com.quanelor.data.user.agent.showingrequest.ShowingRequestConfig
import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.remoteconfig.IsMembersImportAllowedInteractor
import com.quanelor.interactor.user.GetAgentUserInfoInteractor
import com.quanelor.interactor.user.GetCurrentUserInteractor
import com.quanelor.presentation.ui.agent.AgentInfoViewModel
import com.quanelor.presentation.ui.menu.DeepLinkViewModel
import com.alsavia.R
import com.alsavia.data.Contact
import com.alsavia.databinding.AgentInfoFragBinding
import com.alsavia.databinding.AgentInfoListingsItemBinding
import com.alsavia.ui.agent.listing.AgentListingConfigViewModel
import com.alsavia.ui.agent.listing.AgentListingCountViewModel
import com.alsavia.ui.agent.listing.AgentListingCountViewModelFactory
import com.alsavia.ui.agent.listing.LinkedListingActivity
import com.alsavia.ui.broadcastReceiver.NewFavoriteBroadcast
import com.alsavia.ui.broadcastReceiver.NewFavoriteBroadcastReceiver
import com.alsavia.ui.common.extensionfunctions.getAbsolute
import com.alsavia.ui.common.extensionfunctions.putSearchMode
import com.alsavia.ui.lead.CreateLeadActivity
import com.alsavia.ui.profile.ProfileInfoFragment
import com.alsavia.ui.profile.ProfileInformationActivity
import com.alsavia.ui.search.results.SearchResultsActivity
import com.alsavia.ui.search.results.SearchResultsActivity.IntentKey
import com.alsavia.ui.utils.IntentUtil
import com.alsavia.ui.utils.UIUtil
import com.alsavia.ui.web.WebActivity
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Holds per-view state that is only meaningful between view creation and destruction: the menu
 * items from the latest menu inflation, the last Agent bound, the last Contact sent to
 * add-to-contacts, and the broadcast receiver handle.
 */
class AgentInfoFragment : ProfileInfoFragment() {
    /**
     * Only its visibility is changed; a tap on it is matched by item id in onOptionsItemSelected,
     * not by this reference.
     */
    private var addToContactsMenuItem: MenuItem? = null
    /**
     * Set by bindContactData just before the add request is sent, then read by
     * openContactDetailIntent for first and last name once the returned id arrives.
     */
    private var contact: Contact? = null
    /**
     * Compared by identity in onOptionsItemSelected, so a tap only matches the instance from the
     * latest menu inflation.
     */
    private var createLeadMenuItem: MenuItem? = null
    /**
     * Set only by the Agent overload of bindAgentInfo and stays null on the own-info path, so
     * click handlers fall back to agentUserInfoInteractor when it is null.
     */
    private var agent: Agent? = null
    /**
     * Non-null means the receiver is currently registered; onPause resets it to null so
     * configureAgentSuggestionsBroadcastReceiver can register again.
     */
    private var myAgentSuggestionsBroadcastReceiver: BroadcastReceiver? = null

    private val viewModel by viewModel<AgentInfoFragmentViewModel>()
    private val agentListingConfigViewModel by viewModel<AgentListingConfigViewModel>()
    private val agentInfoViewModel by viewModel<AgentInfoViewModel>()
    private val deepLinkViewModel by viewModel<DeepLinkViewModel>()
    /**
     * Executed again inside click handlers instead of being cached, so each handler reads the
     * value current at tap time.
     */
    private val agentUserInfoInteractor by inject<GetAgentUserInfoInteractor>()
    private val getCurrentUserInteractor by inject<GetCurrentUserInteractor>()

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: AgentInfoFragBinding

    /**
     * A getter, not a stored value: each read calls the interactor again, so checks such as
     * hasCompletedConsumerLogin see the current user.
     */
    private val user get() = getCurrentUserInteractor.execute()

    /**
     * Request code passed to startActivityForResult when the suggested listings screen is opened.
     */
    enum class RequestCode(val code: Int) {
        OPEN_SUGGESTED_LISTINGS(1)
    }

    override fun getTrackedScreen(): Screen = Screen.AgentDetails

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = AgentInfoFragBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true)

        // The rows are configured and their progress bars shown before the observers in
        // initViewModel are attached, because those observers are what hide the progress bars.
        configureSuggestedLinkedListings()
        configureAgentBuyerSide()
        // Also called from onResume; while the receiver is still registered its null check turns
        // that second call into a no-op.
        configureAgentSuggestionsBroadcastReceiver()

        initViewModel(getProfileId())
        // Runs after the observers exist, so the suggestions screen can open straight from a
        // pending deep link.
        initAgentSuggestionsDeepLink()
    }

    private fun configureSuggestedLinkedListings() {
        // Shown only after a completed consumer login; its progress bar stays until the
        // unread-count flow first emits.
        binding.suggestedLinkedListingsLayout.visibility = if (user.hasCompletedConsumerLogin) View.VISIBLE else View.GONE
        binding.suggestedLinkedListingsLayout.setOnClickListener {
            openAgentSuggestionActivity()
        }
        binding.suggestedLinkedListingsLayout.showProgressBar()
    }

    private fun configureAgentBuyerSide() {
        // The progress bar is shown only when the row is visible; the buyerSideCount observer
        // hides it.
        binding.agentBuyerSideListingLayout.visibility = if (viewModel.isBuyerSideAvailable) {
            binding.agentBuyerSideListingLayout.showProgressBar()
            View.VISIBLE
        } else View.GONE
        binding.agentBuyerSideListingLayout.setOnClickListener {
            showBuyerSideListing()
        }
    }

    private fun initViewModel(agentId: String) {
        // Content is hidden only while no agent has been bound yet, so a later reload shows
        // loading without blanking an already filled screen.
        viewModel.loading.observe(viewLifecycleOwner) { showLoading: Boolean? ->
            if (showLoading == true) showProgressDialog(agent == null) else hideProgressDialog()
        }
        // A null agent reaches the Agent overload of bindAgentInfo, which calls onProfileNotFound.
        viewModel.agent.observe(viewLifecycleOwner) { agent: Agent? ->
            bindAgentInfo(agent)
        }
        observeAgentSuggestionUnreadCount()
        // A count of 0 puts the no-listing text in the value; any other count clears the value to
        // null and leaves only the badge.
        viewModel.buyerSideCount.observe(viewLifecycleOwner) { buyerSideCount: Int ->
            binding.agentBuyerSideListingLayout.badgeCount = buyerSideCount
            binding.agentBuyerSideListingLayout.value = if (buyerSideCount == 0) getString(R.string.common_no_listing) else null
            binding.agentBuyerSideListingLayout.hideProgressBar()
        }
        // An empty profile id selects the own-info path: the AgentUserInfo overload is bound
        // directly, and agentInfoViewModel.initialize runs only on that branch.
        if (agentId.isNotEmpty()) {
            viewModel.init(agentId, isBoardProfileId)
        } else {
            bindAgentInfo(agentUserInfoInteractor.execute())
            agentInfoViewModel.initialize()
        }
    }

    private fun initAgentSuggestionsDeepLink() {
        deepLinkViewModel.load()
        // If the loaded navigation has entries for AGENT_SUGGESTIONS, the link is cleared before
        // the suggestions screen opens.
        if ((deepLinkViewModel.deepLinkNavigation.value as DeepLinkNavigation).getMenuNavigation(MenuId.AGENT_SUGGESTIONS).isNotEmpty()) {
            deepLinkViewModel.clear()
            openAgentSuggestionActivity()
        }
    }

    /**
     * Collected in the view lifecycle scope, so collection stops when the view is destroyed;
     * collectLatest drops an update that is still running when a newer count arrives.
     */
    private fun observeAgentSuggestionUnreadCount(): Job = viewLifecycleOwner.lifecycleScope.launch {
        agentInfoViewModel.unreadSuggestionCount.collectLatest {
            binding.suggestedLinkedListingsLayout.badgeCount = it
            // Zero unread shows the nothing-new text; any other count clears the value so only the
            // badge shows.
            binding.suggestedLinkedListingsLayout.value = if (it == 0) getString(R.string.agent_info_suggested_listing_nothing_new) else null
            binding.suggestedLinkedListingsLayout.hideProgressBar()
        }
    }

    /**
     * Items are looked up after inflation so their visibility can be set before the base class
     * adds its own handling.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.agent_info, menu)

        setupCreateLeadMenuItem(menu)
        setupAddToContactsMenuItem(menu)

        super.onCreateOptionsMenu(menu, inflater)
    }

    private fun setupCreateLeadMenuItem(menu: Menu) {
        createLeadMenuItem = menu.findItem(R.id.createLeadMenuItem)
        // Visible only when getProfileId is non-empty and the current user is a
        // User.Consumer.HalfBranded.
        createLeadMenuItem?.isVisible = isCreateLeadMenuItemAvailable()
    }

    private fun setupAddToContactsMenuItem(menu: Menu) {
        addToContactsMenuItem = menu.findItem(R.id.addToContactsMenuItem)

        val addToContactsMenuItemAvailable = isAddToContactsMenuItemAvailable()
        addToContactsMenuItem?.isVisible = addToContactsMenuItemAvailable

        // The returned-id observer is attached only when the add-to-contacts item can be shown.
        if (addToContactsMenuItemAvailable) {
            observeAddMemberToContactsReturnedId()
        }
    }

    private fun isCreateLeadMenuItemAvailable(): Boolean {
        // True whenever getProfileId returns a non-empty string.
        val isMyProfile = !TextUtils.isEmpty(getProfileId())
        val isMemberLoggedIn = user is User.Consumer.HalfBranded

        return isMyProfile && isMemberLoggedIn
    }

    private fun isAddToContactsMenuItemAvailable(): Boolean {
        // Resolved through Koin inside the method, so they are looked up again each time the menu
        // is built.
        val getCurrentApplicationConfigInteractor by inject<GetCurrentApplicationConfigInteractor>()
        val isMembersImportAllowedInteractor by inject<IsMembersImportAllowedInteractor>()

        // Available only when the application config is not consumer and members import is
        // allowed.
        return !getCurrentApplicationConfigInteractor.execute().isConsumer() && isMembersImportAllowedInteractor.execute()
    }

    private fun observeAddMemberToContactsReturnedId() {
        // Null or empty ids are ignored; each non-empty id opens the contact details screen.
        viewModel.addMemberToContactsReturnedId.observe(viewLifecycleOwner) { id: String? ->
            if (!id.isNullOrEmpty()) {
                openContactDetailIntent(id)
            }
        }
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // The create-lead item is matched by instance and add-to-contacts by id; either way the
        // event still goes on to super.
        if (menuItem === createLeadMenuItem) {
            startActivity(Intent(activity, CreateLeadActivity::class.java))
        } else if (menuItem.itemId == R.id.addToContactsMenuItem) {
            // With no agent bound, the id becomes "" and bindContactData sends nothing; for
            // example, an agent with id 42 sends "42" together with the names.
            bindContactData(agent?.id?.toString().orEmpty(), agent?.firstName.orEmpty(), agent?.lastName.orEmpty())
        }

        // Always returns the base class result, including for items handled above.
        return super.onOptionsItemSelected(menuItem)
    }

    /**
     * No dialog is shown: with hideContent true the scroll view is made invisible, and with false
     * nothing changes.
     */
    override fun showProgressDialog(hideContent: Boolean) {
        if (hideContent) {
            // INVISIBLE rather than GONE keeps the layout's space, so nothing jumps when the
            // content comes back.
            binding.detailsNestedScrollView.visibility = View.INVISIBLE
        }
    }

    override fun hideProgressDialog() {
        binding.detailsNestedScrollView.visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        // Registers the receiver again after onPause has unregistered it and cleared the field.
        configureAgentSuggestionsBroadcastReceiver()
    }

    override fun onPause() {
        super.onPause()
        // Unregistering and then clearing the field keeps the field's non-null state in line with
        // actual registration.
        myAgentSuggestionsBroadcastReceiver?.let {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(it)
        }
        myAgentSuggestionsBroadcastReceiver = null
    }

    private fun configureAgentSuggestionsBroadcastReceiver() {
        // Registered only for users with a completed consumer login, and never twice while the
        // field is set.
        if (user.hasCompletedConsumerLogin && myAgentSuggestionsBroadcastReceiver == null) {
            myAgentSuggestionsBroadcastReceiver = NewFavoriteBroadcastReceiver { _: String, type: FavoriteStatusType? ->
                when (type) {
                    // Only SUGGESTED events refresh the suggestions; the first callback argument
                    // and every other type are ignored.
                    FavoriteStatusType.SUGGESTED -> agentInfoViewModel.refreshAgentSuggestions()
                    else -> {}
                }
            }
            // The explicit cast is needed because a mutable property cannot be smart-cast to
            // non-null.
            LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
                myAgentSuggestionsBroadcastReceiver as BroadcastReceiver,
                IntentFilter(NewFavoriteBroadcast.BROADCAST_ACTION)
            )
        }
    }

    /**
     * Own-info binding: the showing-request row is always hidden here, and the content is made
     * visible at the end on both branches.
     */
    private fun bindAgentInfo(agentUserInfo: AgentUserInfo?) {
        if (agentUserInfo != null) {
            val importantUserInfoData = getImportantUserInfoData(
                agentUserInfo.societyName,
                agentUserInfo.certificateType,
                agentUserInfo.certificateNumber,
                agentUserInfo.officeName
            )
            bindHeaderToolbarAndPicturesLayout(
                agentUserInfo.displayName,
                agentUserInfo.pictureUrl,
                importantUserInfoData
            )
            binding.immocontactLayout.visibility = View.GONE
            bindOfficeDetailsLayout(agentUserInfo.officeBoardId)
            bindAgentListingButtons(agentUserInfo.agentBoardId)
            bindPhoneListLayout(
                binding.phonesLayout,
                agentUserInfo.phones.values,
                !agentUserInfo.email.isNullOrEmpty()
            )
            bindEmailLayout(binding.emailsLayout, agentUserInfo.email, false)
            bindLabelValueLayout(binding.corporationNameLayout, agentUserInfo.societyName)
            bindWebsiteLayout(agentUserInfo.homepageUrl)
        } else {
            onProfileNotFound()
        }
        hideProgressDialog()
    }

    /**
     * Stores the agent before binding, so menu and click handlers can read it afterwards.
     */
    private fun bindAgentInfo(agent: Agent?) {
        if (agent != null) {
            this.agent = agent
            val importantUserInfoData = getImportantUserInfoData(
                agent.corporationName, agent.certificateType, agent.certificateNumber, agent.officeName
            )
            bindHeaderToolbarAndPicturesLayout(
                UIUtil.getFullName(agent.firstName, agent.lastName),
                agent.pictureUrl,
                importantUserInfoData
            )
            bindAgentListingButtons(agent.boardId)
            bindImmoContactLayout(agent)
            bindOfficeDetailsLayout(agent.office.boardId)
            bindPhoneListLayout(
                binding.phonesLayout,
                agent.phones.values,
                !agent.email.isNullOrEmpty()
            )
            bindEmailLayout(binding.emailsLayout, agent.email, false)
            bindLabelValueLayout(binding.corporationNameLayout, agent.corporationName)
            bindWebsiteLayout(agent.website)
        } else {
            onProfileNotFound()
        }
    }

    /**
     * Builds the header lines in order and skips null or empty parts; for example, corporation
     * "A", certificate type "T" with no number, and no firm give ["A", "T"].
     */
    private fun getImportantUserInfoData(corporationName: String?, certificateType: String?, certificateNumber: String?, firmName: String?): List<String> {
        return buildList {
            if (!corporationName.isNullOrEmpty()) add(corporationName)
            getCertificateValueString(certificateType, certificateNumber).takeUnless { it.isNullOrEmpty() }?.let(::add)
            if (!firmName.isNullOrEmpty()) add(firmName)
        }
    }

    /**
     * Each time the configs emit, the container is emptied first, so the buttons are rebuilt
     * rather than duplicated.
     */
    private fun bindAgentListingButtons(agentBoardId: String) {
        agentListingConfigViewModel.initAgentListingConfigs()

        agentListingConfigViewModel.agentListingConfigs.observe(viewLifecycleOwner) { agentListingConfigs ->
            binding.agentListingsLayout.removeAllViews()

            agentListingConfigs.forEach {
                binding.agentListingsLayout.addView(inflateAgentListingButton(agentBoardId, it))
            }
        }
    }

    private fun inflateAgentListingButton(agentBoardId: String, agentListingConfig: AgentListingConfig): View {
        // This local binding shadows the fragment's binding field inside this method.
        val binding = AgentInfoListingsItemBinding.inflate(layoutInflater)
        // Setting the lifecycle owner lets data binding observe LiveData exposed by the view model
        // bound below.
        binding.lifecycleOwner = viewLifecycleOwner

        // Each button gets its own view model instance, keyed by a random id
        val agentListingCountViewModel by lazy {
            val factory = AgentListingCountViewModelFactory(requireActivity())
            // ViewModelProvider(this) scopes the instance to this fragment's ViewModelStore, and
            // the random key means each call creates a new instance rather than reusing one.
            ViewModelProvider(this, factory).get(UUID.randomUUID().toString(), AgentListingCountViewModel::class.java)
        }
        // The count is requested right away; the lazy delegate is first read on this line, which
        // is what creates the view model.
        agentListingCountViewModel.updateListingCountForConfig(agentBoardId, agentListingConfig)

        binding.viewModel = agentListingCountViewModel

        binding.root.setOnClickListener { openLinkedListingsActivity(agentListingConfig) }

        return binding.root
    }

    private fun bindImmoContactLayout(agent: Agent) {
        val showingRequestConfig: ShowingRequestConfig? = agent.showingRequestConfig
        // The row shows only for a WebView showing-request config; an empty label falls back to
        // the default contact-me text.
        if (showingRequestConfig is ShowingRequestConfig.WebView) {
            val label = if (!TextUtils.isEmpty(showingRequestConfig.label)) {
                showingRequestConfig.label
            } else getString(R.string.listing_agent_contact_me)

            binding.immocontactLayout.label = label
            // The URL goes through getAbsolute before being passed to WebActivity.
            binding.immocontactLayout.setOnClickListener { openImmoContactActivity(label, showingRequestConfig.url.getAbsolute()) }

            binding.immocontactLayout.visibility = View.VISIBLE
        } else {
            binding.immocontactLayout.visibility = View.GONE
        }
    }

    private fun bindOfficeDetailsLayout(officeBoardId: String) {
        // An empty office board id hides the office details row.
        if (officeBoardId.isNotEmpty()) {
            val label = getString(R.string.agent_info_my_office_details)

            binding.myOfficeDetailsLayout.label = label
            binding.myOfficeDetailsLayout.setOnClickListener { openMyOfficeDetails(officeBoardId) }

            binding.myOfficeDetailsLayout.visibility = View.VISIBLE
        } else {
            binding.myOfficeDetailsLayout.visibility = View.GONE
        }
    }

    private fun bindWebsiteLayout(website: String?) {
        bindLabelValueLayout(binding.websiteLayout, website)
        // A click listener is set only for a non-empty website; otherwise the row gets no listener
        // here.
        if (!website.isNullOrEmpty()) {
            binding.websiteLayout.setOnClickListener { startActivity(IntentUtil.getWebIntent(website)) }
        }
    }

    private fun openMyOfficeDetails(officeBoardId: String) {
        val profileInfoIntent = Intent(context, ProfileInformationActivity::class.java)

        val type = ProfileInformationActivity.Type.OFFICE
        // The office name comes from the agent field, so on the own-info path it is null.
        val bundle = ProfileInformationActivity.getBundle(
            officeBoardId,
            type,
            agent?.office?.name,
            "",
            false
        )

        profileInfoIntent.putExtras(bundle)
        startActivity(profileInfoIntent)
    }

    private fun bindContactData(agentId: String, firstName: String, lastName: String) {
        if (!TextUtils.isEmpty(agentId)) {
            // Both the agent id and the contact id are set to agentId.
            contact = Contact().apply {
                setAgentId(agentId)
                setId(agentId)
                setFirstName(firstName)
                setLastName(lastName)
            }
            viewModel.sendAddMemberToContactsRequest(contact)
        }
    }

    private fun openContactDetailIntent(id: String) {
        val profileInfoIntent = Intent(context, ProfileInformationActivity::class.java)

        val type = ProfileInformationActivity.Type.CONTACT
        // Names come from the contact last built by bindContactData, which is null if no add
        // request was sent from this fragment.
        val bundle = ProfileInformationActivity.getBundle(
            id,
            type,
            contact?.firstName,
            contact?.lastName,
            true
        )

        profileInfoIntent.putExtras(bundle)
        startActivity(profileInfoIntent)
    }

    /**
     * Examples: type "T" with number "123" gives "T 123"; an empty type with "123" gives "123";
     * both empty give null.
     */
    private fun getCertificateValueString(certificateType: String?, certificateNumber: String?): String? {
        if (TextUtils.isEmpty(certificateType) && TextUtils.isEmpty(certificateNumber)) {
            return null
        }
        return when {
            !TextUtils.isEmpty(certificateType) -> {
                buildString {
                    append(certificateType)
                    if (!TextUtils.isEmpty(certificateNumber)) append(" ").append(certificateNumber)
                }
            }

            else -> certificateNumber.orEmpty()
        }
    }

    /**
     * Returns the first non-blank of first name, then last name, else ""; for example, first " "
     * and last "Doe" give "Doe".
     */
    private fun getAgentFirstOrLastName(): String = agent?.firstName?.takeUnless { it.isBlank() } ?: agent?.lastName?.takeUnless { it.isBlank() } ?: ""

    private fun openLinkedListingsActivity(agentListingConfig: AgentListingConfig) {
        // The board id is resolved in order from the bound agent, then the own agent user info,
        // else ""; the interactor may be executed twice here.
        val agentBoardId = when {
            agent != null -> agent?.boardId
            agentUserInfoInteractor.execute() != null -> agentUserInfoInteractor.execute()?.agentBoardId
            else -> ""
        }

        Intent(activity, SearchResultsActivity::class.java)
            .putExtra(
                IntentKey.INITIAL_SEARCH_CRITERIA.key,
                AgentInfoFragmentViewModel.getAgentListingsCriteria(agentBoardId, agentListingConfig) as HashMap<String?, Any?>
            )
            .putSearchMode(IntentKey.SEARCHMODE.key, SearchMode.AGENT_LISTINGS)
            .putExtra(
                IntentKey.ACTIONBAR_TITLE.key,
                getAgentFirstOrLastName().takeIf { it.isNotEmpty() }?.let { getString(R.string.search_results_member_listings_actionbar_title, it) }
                    ?: agentListingConfig.label
            )
            .also(::startActivity)
    }

    private fun openImmoContactActivity(label: String, url: String) {
        val immocontactIntent = Intent(activity, WebActivity::class.java)
        // WebActivity keys use the enum's name, while the search results intents use each key's
        // key property.
        immocontactIntent.putExtra(WebActivity.IntentKey.TITLE.name, label)
        immocontactIntent.putExtra(WebActivity.IntentKey.URL.name, url)
        startActivity(immocontactIntent)
    }

    private fun openAgentSuggestionActivity() {
        val label = binding.suggestedLinkedListingsLayout.label
        val suggestionIntent = Intent(activity, LinkedListingActivity::class.java)
        suggestionIntent.putExtras(
            LinkedListingActivity.getBundle(user.currentContactId, FavoriteStatusType.SUGGESTED, label)
        )
        startActivityForResult(suggestionIntent, RequestCode.OPEN_SUGGESTED_LISTINGS.code)
    }

    private fun showBuyerSideListing() {
        // Same fallback as openLinkedListingsActivity (bound agent, then own info, else ""), with
        // the last two branches written in reverse order.
        val agentBoardId = when {
            agent != null -> agent?.boardId
            agentUserInfoInteractor.execute() == null -> ""
            else -> agentUserInfoInteractor.execute()?.agentBoardId
        }

        Intent(activity, SearchResultsActivity::class.java)
            .putExtra(
                IntentKey.INITIAL_SEARCH_CRITERIA.key,
                AgentInfoFragmentViewModel.getAgentBuyerSideCriteria(agentBoardId) as HashMap<String?, Any?>
            )
            .putSearchMode(IntentKey.SEARCHMODE.key, SearchMode.AGENT_LISTINGS)
            .putExtra(
                IntentKey.ACTIONBAR_TITLE.key,
                getAgentFirstOrLastName().takeIf { it.isNotEmpty() }?.let { getString(R.string.search_results_member_listings_actionbar_title, it) }
                    ?: binding.agentBuyerSideListingLayout.label
            )
            .also(::startActivity)
    }

    companion object {
        @JvmStatic
        fun newInstance(
            agentId: String?,
            firstName: String?,
            lastName: String?
        ): AgentInfoFragment {
            val fragment = AgentInfoFragment()
            // Arguments are set before the fragment is attached, so the framework restores them if
            // it recreates the fragment.
            fragment.arguments = getBundle(agentId, firstName, lastName)
            return fragment
        }
    }
}
