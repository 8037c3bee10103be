/*
 * Builds a master-detail screen with a Contacts tab and an optional Leads tab, where the list
 * fragment for the active tab sits in the list pane. Selecting a profile shows its info or edit
 * fragment in the detail pane when the layout is two-pane, and starts a separate activity
 * otherwise. The selected profile id and selected tab are shared state: they are saved across
 * recreation and read by the detail, edit and back-press paths. Setup runs in order: onAttach
 * finds the callback, onCreate resolves the startup tab and profile, onCreateView sizes the panes,
 * and onActivityCreated builds the tabs and badges before showing any selected profile. Child
 * fragments are found through two fixed tags, one for the list and one for the details.
 */
package com.alsavia.ui.contact

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import com.quanelor.data.application.screen.Screen
import com.quanelor.data.badges.BadgeType
import com.quanelor.data.user.permission.UserFeaturePermissionType
import com.quanelor.interactor.user.permission.IsUserFeatureAllowedInteractor
import com.quanelor.mobile.presentation.ui.dynamicmainmenu.factory.BadgeCountViewModelFactory
import com.quanelor.presentation.ui.user.BadgeCountViewModel
import com.alsavia.R
import com.alsavia.data.Contact
import com.alsavia.data.Profile
import com.alsavia.ui.common.BaseAppCompatActivity
import com.alsavia.ui.common.BaseFragment
import com.alsavia.ui.common.color.BrandingColorProvider
import com.alsavia.ui.common.component.AppRoundBadgeView
import com.alsavia.ui.common.extensionfunctions.dpToPx
import com.alsavia.ui.contact.edit.ContactAddUpdateActivity
import com.alsavia.ui.contact.edit.ContactEditFragment
import com.alsavia.ui.lead.LeadInfoFragment
import com.alsavia.ui.lead.LeadListFragment
import com.alsavia.ui.profile.BackPressHandledByInterface
import com.alsavia.ui.profile.OnContactListFragmentEventListener
import com.alsavia.ui.profile.OnProfileEditFragmentEventListener
import com.alsavia.ui.profile.OnProfileInfoFragmentEventListener
import com.alsavia.ui.profile.ProfileInfoFragment
import com.alsavia.ui.profile.ProfileInformationActivity
import com.alsavia.ui.profile.RefreshableListInterface
import com.alsavia.ui.utils.UIUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

/**
 * Child list, info and edit fragments report back through the listener interfaces implemented
 * here. The startup values come from a parent fragment or the host activity through
 * ContactMainCallback.
 */
class ContactMainFragment : BaseFragment(), OnContactListFragmentEventListener, OnProfileInfoFragmentEventListener, OnProfileEditFragmentEventListener, BackPressHandledByInterface {
    
    /**
     * Each value is read once in onCreate and cleared right after it is read, so it is not applied
     * again when the fragment is recreated.
     */
    interface ContactMainCallback {

        fun getContactStartupTab() : TabInfo?

        fun clearContactStartupTab()

        fun getAutoOpenProfileId(): String?

        fun clearAutoOpenProfileId()
    }

    /**
     * The key is the constant's own name, so the bundle keys are "SELECTED_PROFILE_ID" and
     * "SELECTED_TAB".
     */
    private enum class SaveInstanceStateKey {
        SELECTED_PROFILE_ID,
        SELECTED_TAB;

        val key: String
            get() = name
    }

    /**
     * key is stored as each tab's tag and matched by fromKey. index is the tab position used to
     * select the tab during setup. LEADS has position 1 only when the leads tab was actually
     * added.
     */
    enum class TabInfo(val key: String, val index: Int) {
        CONTACTS("contacts", 0), LEADS("leads", 1);

        companion object {
            /**
             * An unknown key falls back to CONTACTS. For example, tag "leads" gives LEADS, while
             * "null" (what a missing tag becomes after toString) gives CONTACTS.
             */
            fun fromKey(keyToFind: String): TabInfo {
                return values().firstOrNull { it.key == keyToFind } ?: CONTACTS
            }
        }
    }

    private var mTabLayout: TabLayout? = null
    
    private var mSelectedProfileId: String? = null
    private var mSelectedTab: TabInfo? = null

    /**
     * Set in onAttach and read only in onCreate, to fetch and clear the one-shot startup values.
     */
    private var mActivityCallback: ContactMainCallback? = null
    private var mToolbar: MaterialToolbar? = null
    private var mEmptyDetailTextView: TextView? = null
    /**
     * Set by activity results and by the visible hint, and consumed once in onResume, which
     * refreshes the list without clearing the selection.
     */
    private var mMustRefreshDataOnResume = false

    private val colorProvider: Lazy<BrandingColorProvider> = KoinJavaComponent.inject(BrandingColorProvider::class.java)
    private val isUserFeatureAllowedInteractor: Lazy<IsUserFeatureAllowedInteractor> = KoinJavaComponent.inject(IsUserFeatureAllowedInteractor::class.java)

    /**
     * Both view models share one class, so the keys "contact" and "lead" make ViewModelProvider
     * keep two separate instances scoped to this fragment.
     */
    private val contactBadgeCountViewModel : BadgeCountViewModel by lazy {
        ViewModelProvider(this, BadgeCountViewModelFactory())["contact", BadgeCountViewModel::class.java]
    }

    private val leadBadgeCountViewModel : BadgeCountViewModel by lazy {
        ViewModelProvider(this, BadgeCountViewModelFactory())["lead", BadgeCountViewModel::class.java]
    }

    /**
     * Both badges are null until initTabHost runs. mLeadsBadge stays null when the leads feature
     * is not allowed, so lead counts have no view to update.
     */
    internal var mContactsBadge : AppRoundBadgeView? = null
    internal var mLeadsBadge : AppRoundBadgeView? = null

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(ContactMainFragment.SaveInstanceStateKey.SELECTED_PROFILE_ID.key, mSelectedProfileId)
        // TabInfo is an enum and therefore Serializable, which is why putSerializable can store
        // it. A null tab is stored as null.
        outState.putSerializable(ContactMainFragment.SaveInstanceStateKey.SELECTED_TAB.key, mSelectedTab)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The startup tab is applied first, so a tab restored from saved state below overrides it.
        mActivityCallback?.getContactStartupTab()?.let {
            mSelectedTab = it
            mActivityCallback?.clearContactStartupTab()
        }
        if (savedInstanceState != null) {
            mSelectedProfileId = savedInstanceState.getString(ContactMainFragment.SaveInstanceStateKey.SELECTED_PROFILE_ID.key)
            mSelectedTab = savedInstanceState.getSerializable(ContactMainFragment.SaveInstanceStateKey.SELECTED_TAB.key) as TabInfo?
        }
        // With no startup tab and no saved tab, the screen opens on Contacts.
        if (mSelectedTab == null) {
            mSelectedTab = TabInfo.CONTACTS
        }
        // ifBlank turns a blank id into null, so a blank id is neither opened nor cleared. This
        // step runs after the restore, so an auto-open id replaces a restored selection.
        mActivityCallback?.getAutoOpenProfileId()?.ifBlank { null }?.let {
            mActivityCallback?.clearAutoOpenProfileId()
            mSelectedProfileId = it
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.contact_main_frag, container, false)
        mTabLayout = rootView!!.findViewById<View>(R.id.tabLayout) as TabLayout
        
        mEmptyDetailTextView = rootView.findViewById(R.id.emptyDetailTextView)

        initPane(rootView)

        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setHasOptionsMenu(true)

        // In case of rotation or tablet rotate to phone depiction, remove details fragment if necessary
        val currentDetailsFragment = getCurrentDetailsFragment()
        // After a configuration change, the child fragment manager brings back a details fragment
        // that was added before. Single-pane mode shows details in an activity instead, so that
        // leftover fragment is removed.
        if (currentDetailsFragment != null && !isTwoPane()) {
            val transaction = childFragmentManager.beginTransaction()
            transaction.remove(currentDetailsFragment)
            transaction.commit()
        }
        
        UIUtil.getBaseAppCompatActivity(activity)?.let {
            mToolbar = it.toolbar
        }

        // initTabHost must run before the details are shown, because loadSelectedTabContent sets
        // mSelectedTab, which showProfileDetails reads to choose a lead or contact view.
        initTabHost()
        initBadgeCount()

        if (!TextUtils.isEmpty(mSelectedProfileId)) {
            showProfileDetails(mSelectedProfileId)
        } else if (isTwoPane()) { // Start by showing message layout for two pane mode
            showSelectProfileMessageLayout()
        }

        hideBackToolBar()
    }

    /**
     * The back arrow appears only when the activity's fragment back stack has entries, and each
     * tap pops one entry.
     */
    private fun hideBackToolBar() {
        val fm = requireActivity().supportFragmentManager
        if (fm.backStackEntryCount == 0) {
            mToolbar?.navigationIcon = null
        } else {
            mToolbar?.setNavigationIcon(R.drawable.ic_arrow_back)
            mToolbar?.setNavigationOnClickListener {
                fm.popBackStack()
            }
        }
    }
    
    /**
     * The list fragment is replaced only when its type does not match the tab. A matching list,
     * such as one restored after rotation, is kept as it is.
     */
    private fun loadSelectedTabContent(tabInfo: TabInfo) {
        mSelectedTab = tabInfo
        mEmptyDetailTextView?.setText(if (TabInfo.LEADS == mSelectedTab) R.string.contact_main_lead_details_pane_empty_message else R.string.contact_main_contact_details_pane_empty_message)

        // A list fragment of the other tab's type may already exist (contactList on 'contacts' tab and leadList on 'leads' tab)
        var currentListFragment = getCurrentListFragment()
        if (currentListFragment != null) { // if necessary, remove existing list in different state
            // && binds tighter than ||, so this reads as (leads tab with a contact list) or
            // (contacts tab with a lead list).
            if (TabInfo.LEADS == tabInfo && currentListFragment is ContactListFragment || TabInfo.CONTACTS == tabInfo && currentListFragment is LeadListFragment) {
                val transaction = childFragmentManager.beginTransaction()
                transaction.remove(currentListFragment)
                transaction.commit()
                currentListFragment = null
            }
        }
        if (currentListFragment == null) { // procedure to show list frag
            val listFragment: Fragment = if (TabInfo.LEADS == tabInfo) LeadListFragment.newInstance() else ContactListFragment.newInstance()
            val transaction = childFragmentManager.beginTransaction()
            transaction.add(R.id.listFragmentFrameLayout, listFragment, LIST_FRAG_TAG)
            transaction.commit()
        }
    }

    private fun getCurrentListFragment(): Fragment? {
        return childFragmentManager.findFragmentByTag(LIST_FRAG_TAG)
    }

    private fun getCurrentDetailsFragment(): Fragment? {
        return childFragmentManager.findFragmentByTag(INFO_FRAG_TAG)
    }

    private fun refreshCurrentListFragment() {
        val fragment = getCurrentListFragment()
        if (fragment is RefreshableListInterface) {
            (fragment as RefreshableListInterface).refreshList()
        }
    }

    /* ----------------------
    MESSAGE LAYOUT LOGIC
    ---------------------- */
    private fun showSelectProfileMessageLayout() {
        mEmptyDetailTextView?.visibility = View.VISIBLE
    }

    private fun hideSelectProfileMessageLayout() {
        mEmptyDetailTextView?.visibility = View.GONE
    }

    /**
     * In two-pane mode the list width is the resource fraction times the display width. For
     * example, a 40% fraction on a 1200 px display gives 480 px. getFraction with base 1 returns
     * the plain fraction.
     */
    private fun initPane(rootView : View) {
        val listPaneLayout = rootView.findViewById<LinearLayout>(R.id.listPaneLayout)
        val listPaneLayoutParams = listPaneLayout.layoutParams

        if (isTwoPane()) {
            listPaneLayoutParams.width = (this.resources.getFraction(R.fraction.LeftPaneWidthPercent, 1, 1) * UIUtil.getDisplayWidthPx(requireContext())).toInt()
            rootView.findViewById<View>(R.id.detailPaneLayout).visibility = View.VISIBLE
        } else {
            rootView.findViewById<View>(R.id.detailPaneLayout).visibility = View.GONE
            listPaneLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
        }
    }

    private fun isTwoPane(): Boolean {
        // The value comes from a configuration-dependent boolean resource, so it can change after
        // rotation.
        return resources.getBoolean(R.bool.IsTwoPaneMode)
    }
    
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A parent fragment implementing the callback takes priority over the host. If neither the
        // parent nor the host implements it, attaching fails with ClassCastException.
        mActivityCallback = if (parentFragment is ContactMainCallback) {
            parentFragment as ContactMainCallback
        } else {
            if (context !is ContactMainCallback) {
                throw ClassCastException(context.toString()
                        + " must implement " + ContactMainCallback::class.java.name)
            }
            context
        }
    }
    
    override fun onDetach() {
        super.onDetach()

        // This restores the toolbar elevation that initToolbarElevationForTabLayout may have set
        // to zero.
        resetToolbarElevationForTabLayout()
    }

    private fun sendScreenToAnalytics() {
        UIUtil.getBaseAppCompatActivity(activity)?.let {
            this.logScreen(it)
        }
    }

    private fun logScreen(activity: BaseAppCompatActivity) {
        val currentActiveTab = getCurrentActiveTab()
        // The screen logged follows the selected tab position, not mSelectedTab.
        if (TabInfo.LEADS == currentActiveTab) {
            activity.logScreen(Screen.LeadList)
        } else if (TabInfo.CONTACTS == currentActiveTab) {
            activity.logScreen(Screen.ContactList)
        }
    }
    
    override fun onResume() {
        super.onResume()

        UIUtil.getBaseAppCompatActivity(activity)?.toolbar?.visibility = View.VISIBLE
        
        sendScreenToAnalytics()

        // The flag is cleared before refreshing, so each request refreshes only once.
        if (mMustRefreshDataOnResume) {
            mMustRefreshDataOnResume = false
            refreshParentList(false)
        }
    }

    private fun initTabHost() {
        val mainColor = colorProvider.value.accentColor

        mTabLayout?.setBackgroundColor(mainColor)

        // Contacts tab
        val tabLabelContainerLayout = layoutInflater.inflate(R.layout.contact_main_tab_indicator_view, null) as ViewGroup

        val labelTextView = tabLabelContainerLayout.findViewById<TextView>(R.id.titleTextView)
        labelTextView.setText(this.getString(R.string.contact_main_tab_contacts))
        mContactsBadge = tabLabelContainerLayout.findViewById(R.id.badgeTextView)
        // If the tab layout is missing, the tab is built detached and the addTab call below is
        // skipped.
        val contactsTab = mTabLayout?.newTab() ?: TabLayout.Tab()
        contactsTab.tag = TabInfo.CONTACTS.key
        contactsTab.customView = tabLabelContainerLayout
        mTabLayout?.addTab(contactsTab)

        // Leads tab
        val leadsEnabled : Boolean = isUserFeatureAllowedInteractor.value.execute(UserFeaturePermissionType.LEADS)
        // The leads tab is added only when the user is allowed the LEADS feature. Otherwise only
        // the contacts tab exists.
        if (leadsEnabled) {
            val tabLabelContainerLayout2 = layoutInflater.inflate(R.layout.contact_main_tab_indicator_view, null) as ViewGroup

            val labelTextView2 = tabLabelContainerLayout2.findViewById<TextView>(R.id.titleTextView)
            labelTextView2.setText(this.getString(R.string.contact_main_tab_leads))
            mLeadsBadge = tabLabelContainerLayout2.findViewById(R.id.badgeTextView)
            val leadsTab = mTabLayout?.newTab() ?: TabLayout.Tab()
            leadsTab.tag = TabInfo.LEADS.key
            leadsTab.customView = tabLabelContainerLayout2
            mTabLayout?.addTab(leadsTab)
        }

        // With only the contacts tab, the tab strip is hidden.
        mTabLayout?.visibility = if (mTabLayout?.tabCount == 1) View.GONE else View.VISIBLE

        this.initToolbarElevationForTabLayout()

        // The tab is selected before the listener is added, so this first selection does not call
        // clearSelectedProfile and wipe a restored or auto-open profile. If position 1 does not
        // exist, getTabAt returns null and no selection is made here.
        mTabLayout?.getTabAt(mSelectedTab?.index ?: 0)?.select()

        this.loadSelectedTabContent(this.getCurrentActiveTab())

        mTabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Switching tabs drops the selection and the detail fragment before the list for
                // the new tab is loaded.
                clearSelectedProfile()
                this@ContactMainFragment.loadSelectedTabContent(getCurrentActiveTab())
                sendScreenToAnalytics()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    private fun initBadgeCount() {
        // Each view model watches only its own badge type, and each count is collected into its
        // own tab badge.
        contactBadgeCountViewModel.initialize(listOf(BadgeType.CONTACTS))
        observeContactBadgeCount()

        leadBadgeCountViewModel.initialize(listOf(BadgeType.LEADS))
        observeLeadBadgeCount()
    }

    /**
     * Collection is tied to this fragment's view lifecycle. The badge is null when its tab was never
     * built, and then counts are ignored.
     */
    private fun observeContactBadgeCount(): Job = viewLifecycleOwner.lifecycleScope.launch {
        contactBadgeCountViewModel.count.collectLatest {
            mContactsBadge?.setCount(it)
        }
    }

    /**
     * This mirrors the contact observer. When the leads tab was never built, mLeadsBadge is null
     * and the counts are ignored.
     */
    private fun observeLeadBadgeCount(): Job = viewLifecycleOwner.lifecycleScope.launch {
        leadBadgeCountViewModel.count.collectLatest {
            mLeadsBadge?.setCount(it)
        }
    }

    private fun initToolbarElevationForTabLayout() {
        // The toolbar elevation is zero only while the tab strip is shown, which means more than
        // one tab.
        if ((mTabLayout?.tabCount ?: 0) > 1) { // note: tabLayout have at least one tab
            mToolbar?.elevation = 0f
        } else {
            this.resetToolbarElevationForTabLayout()
        }
    }

    private fun resetToolbarElevationForTabLayout() { // put back the original toolbar elevation
        // Converts 4 dp to pixels for the restored elevation.
        mToolbar?.elevation = 4f.dpToPx.toFloat()
    }
    
    /**
     * Does nothing unless the current list is a LeadListFragment.
     */
    fun refreshLeadsList() {
        val fragment = childFragmentManager.findFragmentByTag(LIST_FRAG_TAG)
        (fragment as? LeadListFragment)?.refreshList()
    }

    fun getCurrentActiveTab(): TabInfo {
        // selectedTabPosition is -1 when no tab is selected, which gives CONTACTS. For example,
        // position 1 tagged "leads" maps to LEADS.
        return if ((mTabLayout?.selectedTabPosition ?: -1) > -1)
            TabInfo.fromKey(mTabLayout?.getTabAt(mTabLayout?.selectedTabPosition ?: 0)?.tag.toString())
        else
            TabInfo.CONTACTS
    }

    override fun isProfileSelectable(): Boolean {
        return isTwoPane()
    }

    /**
     * The profile id is cleared first. Then the detail fragment is removed, the list's highlight
     * is cleared through the list's own method, and the placeholder message is shown in two-pane
     * mode.
     */
    override fun clearSelectedProfile() {
        mSelectedProfileId = null
        // Remove the details pane, deselect the list item and show the message (two pane mode)
        val currentDetailsFragment = getCurrentDetailsFragment()
        if (currentDetailsFragment != null) {
            val transaction = childFragmentManager.beginTransaction()
            transaction.remove(currentDetailsFragment)
            transaction.commit()
        }
        val currentListFragment = getCurrentListFragment()
        if (currentListFragment != null) {
            if (currentListFragment is ContactListFragment) {
                val listFrag = currentListFragment
                listFrag.selectOrClearSelectedContactIfNeeded(false)
            } else if (currentListFragment is LeadListFragment) { // instanceof is sufficient (don't check tab)
                val listFrag = currentListFragment
                listFrag.selectOrClearSelectedLeadIfNeeded(false)
            }
        }
        if (isTwoPane()) {
            this.showSelectProfileMessageLayout()
        }
    }

    // OnContactListFragmentEventListener
    override fun onProfileSelected(profile: Profile) {
        // The id is kept only in two-pane mode, because single-pane mode has no selected state.
        if (isTwoPane()) {
            mSelectedProfileId = profile.id
        }
        showProfileDetails(profile.id, profile.firstName, profile.lastName)
    }

    // OnContactListFragmentEventListener
    override fun getSelectedProfileId(): String {
        // Returns an empty string when nothing is selected.
        return mSelectedProfileId ?: ""
    }
    
    private fun showProfileDetails(profileId: String?, firstName: String? = null, lastName: String? = null) {
        this.hideSelectProfileMessageLayout()

        // Detail content follows mSelectedTab, not the tab position. replace with INFO_FRAG_TAG
        // keeps at most one detail fragment.
        if (isTwoPane()) {
            // The list's options menu is turned on while info is shown. showEditForm turns it off.
            this.showOrHideListActionMenu(true)
            val frag =
                if (TabInfo.LEADS == mSelectedTab) {
                LeadInfoFragment.newInstance(profileId, firstName, lastName)
            } 
            else {
                ContactInfoFragment.newInstance(profileId, firstName, lastName)
            }

            val transaction = childFragmentManager.beginTransaction()
            transaction.replace(R.id.detailFrameLayout, frag, INFO_FRAG_TAG)
            transaction.commit()
        } else {
            mSelectedProfileId = null // no 'selected' state in single pane mode
            if (TabInfo.LEADS == mSelectedTab) {
                openLeadDetailIntent(profileId, firstName, lastName)
            } else {
                openContactDetailIntent(profileId, firstName, lastName)
            }
        }
    }

    private fun openContactDetailIntent(contactId: String?, firstName: String?, lastName: String?) {
        // The request code returns to onActivityResult. There, a DATA_IS_DIRTY extra schedules a
        // refresh.
        val intent = Intent(context, ProfileInformationActivity::class.java).apply {
            putExtras(ProfileInformationActivity.getBundle(
                contactId,
                ProfileInformationActivity.Type.CONTACT,
                firstName,
                lastName,
                false))
        }
        startActivityForResult(intent, OPEN_CONTACT_DETAILS_REQUEST_CODE)
    }

    private fun openLeadDetailIntent(leadId: String?, firstName: String?, lastName: String?) {
        val intent = Intent(context, ProfileInformationActivity::class.java).apply {
            putExtras(ProfileInformationActivity.getBundle(
                leadId,
                ProfileInformationActivity.Type.LEAD,
                firstName,
                lastName,
                false))
        }
        startActivityForResult(intent, OPEN_LEAD_DETAILS_REQUEST_CODE)
    }

    private fun showOrHideListActionMenu(show: Boolean) {
        // invalidateOptionsMenu makes the activity rebuild its menu with the list fragment's new
        // setting.
        getCurrentListFragment()?.setHasOptionsMenu(show)
        // Rebuild the options menu so it reflects the current fragment selection
        requireActivity().invalidateOptionsMenu()
    }
    
    override fun showEditForm(profileId: String) {
        // Editing is allowed only on the contacts tab. On the leads tab the call is ignored.
        if (TabInfo.CONTACTS == mSelectedTab) {
            this.hideSelectProfileMessageLayout()
            this.showOrHideListActionMenu(false)

            val transaction = childFragmentManager.beginTransaction()
            transaction.replace(R.id.detailFrameLayout, ContactEditFragment.newInstance(profileId, true), INFO_FRAG_TAG)
            transaction.commit()
        }
    }

    override fun onAddContactClick() {
        if (TabInfo.CONTACTS == mSelectedTab) {
            // In two-pane mode an empty contact form opens in the detail pane. Otherwise the add
            // activity starts, and its result is handled in onActivityResult.
            if (isTwoPane()) {
                this.hideSelectProfileMessageLayout()
                val transaction = childFragmentManager.beginTransaction()
                transaction.replace(R.id.detailFrameLayout, ContactEditFragment.newInstance(true), INFO_FRAG_TAG)
                transaction.commit()
            } else {
                startActivityForResult(Intent(context, ContactAddUpdateActivity::class.java), OPEN_ADD_CONTACT_REQUEST_CODE)
            }
        }
    }

    override fun onImportContactClick() {
        val intent = Intent(context, ContactsActivity::class.java)
        // The contacts activity opens in multi-select import mode.
        intent.putExtra(ContactsActivity.IntentKey.VIEWMODE.key, ContactViewMode.MULTI_SELECT_FOR_IMPORT)
        startActivityForResult(intent, OPEN_IMPORT_CONTACT_REQUEST_CODE)
    }

    override fun refreshParentList(clearSelectedItem: Boolean) {
        if (clearSelectedItem) {
            this.clearSelectedProfile()
        }
        // The list refreshes only if the current list fragment implements
        // RefreshableListInterface.
        this.refreshCurrentListFragment()
    }

    override fun onProfileNotFound() {
        this.clearSelectedProfile()
    }

    override fun onProfileAdded(profile: Profile) {
        // The new profile becomes the selection. In single-pane mode showProfileDetails clears it
        // again and opens the detail activity.
        mSelectedProfileId = profile.id
        this.refreshCurrentListFragment()
        this.showProfileDetails(mSelectedProfileId, profile.firstName, profile.lastName)
    }

    override fun onProfileUpdated(profile: Profile) {
        this.refreshCurrentListFragment()
        // This reuses the stored selection id rather than profile.id. After the update, the detail
        // view is rebuilt with the new names.
        this.showProfileDetails(mSelectedProfileId, profile.firstName, profile.lastName)
    }

    override fun onProfileDeleted(profileId: String) {
        this.refreshCurrentListFragment()
        this.clearSelectedProfile()
    }

    override fun onAddUpdateCanceled() {
        // A cancelled add or update is treated as a back press on the host activity.
        requireActivity().onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // First, forward call to listFrag
        (getCurrentListFragment() as? ContactListFragment)?.onActivityResult(requestCode, resultCode, data)

        // Refresh data if needed
        if (requestCode == OPEN_ADD_CONTACT_REQUEST_CODE || requestCode == OPEN_IMPORT_CONTACT_REQUEST_CODE || requestCode == ContactListFragment.OPEN_IMPORT_CONTACT_REQUEST_CODE) {
            // The list is not refreshed here. The flag makes onResume refresh it once the screen
            // resumes.
            if (resultCode == Activity.RESULT_OK) {
                mMustRefreshDataOnResume = true
            }

            // When the add activity returns the new contact's id, its details are shown. The call
            // is posted to the tab layout so it runs after onActivityResult returns.
            if (requestCode == OPEN_ADD_CONTACT_REQUEST_CODE && data != null && data.hasExtra(ContactAddUpdateActivity.ResultKey.CONTACT_ID.key)) {
                val profileId = data.getStringExtra(ContactAddUpdateActivity.ResultKey.CONTACT_ID.key)
                val firstName = data.getStringExtra(ContactAddUpdateActivity.ResultKey.FIRST_NAME.key)
                val lastName = data.getStringExtra(ContactAddUpdateActivity.ResultKey.LAST_NAME.key)
                mTabLayout?.post {
                    this@ContactMainFragment.showProfileDetails(profileId, firstName, lastName)
                }
            }
        }

        // Any result carrying DATA_IS_DIRTY schedules a refresh, whatever its request code or
        // result code.
        if (data != null && data.hasExtra(ProfileInformationActivity.ResultKey.DATA_IS_DIRTY.key)) {
            mMustRefreshDataOnResume = true
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // Refresh data on next resume
        if (isVisibleToUser) {
            // Becoming visible, for example as a pager page, schedules a list refresh for the next
            // resume.
            mMustRefreshDataOnResume = true
        }
    }

    /**
     * Returning false means the back press was handled here, and true lets the parent handle it.
     * In two-pane mode, an edit form with a selected id goes back to that profile's info. An edit
     * form without an id, or an info fragment, clears the pane. In every other case the list
     * fragment decides if it implements the interface, and otherwise the parent handles it.
     */
    override fun mustHandleBackPressFromParent(): Boolean {
        if (isTwoPane()) {
            val currentDetailsFrag = getCurrentDetailsFragment()
            if (currentDetailsFrag != null) {
                val isEditFragment = currentDetailsFrag is ContactEditFragment
                if (isEditFragment && !TextUtils.isEmpty(mSelectedProfileId)) {
                    // Show previously shown details (only for edit fragment)
                    this.showProfileDetails(mSelectedProfileId)
                    return false // handled here
                } else if (isEditFragment && TextUtils.isEmpty(mSelectedProfileId) || currentDetailsFrag is ContactInfoFragment || currentDetailsFrag is LeadInfoFragment) {
                    // Remove details frag and display placeholder
                    this.clearSelectedProfile()
                    return false // handled here
                }
            }
        }
        // if currentList implements 'BackPressHandledByInterface', lets it decide
        return getCurrentListFragment() !is BackPressHandledByInterface || (getCurrentListFragment() as BackPressHandledByInterface).mustHandleBackPressFromParent()
    }

    // OnContactListFragmentEventListener
    override fun onSkipButtonClicked() { // not used here
        
    }
    
    // OnContactListFragmentEventListener
    override fun onListItemClicked(contact: Contact) {
        
    }

    companion object {

        /**
         * These tags let the child fragment manager find the single list fragment and the single
         * detail fragment.
         */
        private const val LIST_FRAG_TAG = "list_frag"
        private const val INFO_FRAG_TAG = "info_frag"

        /**
         * The request codes route results in onActivityResult. ContactListFragment's own import
         * code is also checked there.
         */
        const val OPEN_CONTACT_DETAILS_REQUEST_CODE: Int = 30124
        const val OPEN_LEAD_DETAILS_REQUEST_CODE: Int = 30123
        const val OPEN_ADD_CONTACT_REQUEST_CODE: Int = 30125
        const val OPEN_IMPORT_CONTACT_REQUEST_CODE: Int = 30126

        @JvmStatic
        fun newInstance(): ContactMainFragment {
            return ContactMainFragment()
        }
    }
}
