/*
 * Shows a paged list of note conversations and opens NotesActivity for a tapped conversation.
 * Pages of 35 come from GetConversations into a list whose trailing null entry stands for a
 * loading row. Loading starts in onActivityCreated and is repeated by swipe-to-refresh, by a local
 * new-message broadcast registered between onResume and onPause, and by returning from a
 * conversation. Scrolling fetches the next page only when every page so far came back full. The
 * add menu item goes through ContactsActivity and, when that result asks for it, through a
 * branding share screen before the chosen contact's conversation opens. The parent fragment or
 * activity can supply, through NotesConversationsCallback, a contact whose conversation is opened
 * automatically after a page arrives.
 */
package com.alsavia.ui.notes

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.quanelor.data.application.screen.Screen
import com.quanelor.data.badges.BadgeType
import com.quanelor.data.listing.ListingSummary
import com.quanelor.interactor.badges.UpdateBadgeInteractor
import com.quanelor.interactor.localization.language.GetCurrentLanguageInteractor
import com.quanelor.remotedatasource_old.getrequests.GetRequest
import com.quanelor.remotedatasource_old.getrequests.NetworkRequestHelper
import com.alsavia.R
import com.alsavia.data.Conversation
import com.alsavia.data.Note
import com.alsavia.network.GetBrandingMsg
import com.alsavia.network.GetConversations
import com.alsavia.network.GetNotes
import com.alsavia.ui.broadcastReceiver.NewMessageBroadcast
import com.alsavia.ui.broadcastReceiver.NewMessageBroadcastReceiver
import com.alsavia.ui.common.BaseFragment
import com.alsavia.ui.common.EndlessScrollListener
import com.alsavia.ui.common.component.AppSwipeRefreshLayout
import com.alsavia.ui.common.extensionfunctions.getListingSummary
import com.alsavia.ui.common.extensionfunctions.putListingSummary
import com.alsavia.ui.contact.ContactsActivity
import com.alsavia.ui.mainmenu.tabcontent.settingsmenu.colorscheme.SelectListingsColorActivity
import com.alsavia.ui.utils.UIUtil
import java.util.ArrayList
import java.util.HashMap
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent.inject

class NotesConversationsListFragment : BaseFragment() {
    /**
     * Implemented by the parent fragment or, failing that, by the host context (see onAttach).
     * autoOpenConversationForContact is read after every successful page load, and
     * clearAutoOpenConversationForContact is called whenever that value is non-blank.
     */
    interface NotesConversationsCallback {
        fun clearAutoOpenConversationForContact()

        val autoOpenConversationForContact: String?
    }

    /**
     * Keys for the contact kept across recreation, written in onSaveInstanceState and read back in
     * onCreate; each key string equals the constant's own name, so CONTACT_ID.key is "CONTACT_ID".
     */
    enum class SavedStateKey {
        CONTACT_ID,
        CONTACT_FULL_NAME;

        val key: String = name
    }

    /**
     * Fragment argument keys, written by getBundle and read in onActivityCreated; as with
     * SavedStateKey, each key is the constant's own name.
     */
    enum class ArgumentKey {
        CONTACT_ID,
        CONTACT_FULL_NAME,
        LISTING,
        FLAG;

        val key: String = name
    }
    private var mSwipeRefreshLayout: AppSwipeRefreshLayout? = null
    private var mEmptyTextView: TextView? = null
    private var mListView: ListView? = null
    /**
     * Rows backing the adapter; a null element is the loading row and is appended only at the end
     * (see addSpinnerItemIfNeeded).
     */
    private var mEntries: MutableList<Conversation?> = mutableListOf()
    private var mAdapter: NotesConversationListAdapter? = null
    private var mGetConversations: GetConversations? = null
    /**
     * Index of the last page whose response was merged into mEntries; reset to 0 when a first-page
     * load starts, and set to the requested page only on success.
     */
    private var mCurrentPage = 0

    // Contact information (used to continue the conversation)
    private var mContactId: String? = null
    private var mContactFullName: String? = null

    // Listing in case the note is added from a listing
    private var mListing: ListingSummary? = null
    /**
     * Pending branding-message request, kept so that a repeated share request can cancel the
     * previous one first.
     */
    private var mGetBrandingMsg: GetBrandingMsg? = null

    // Menu
    private var mAddMenuItem: MenuItem? = null
    /**
     * Set in onAttach, which throws instead of leaving it unset; null only before attach.
     */
    private var mNotesConversationsCallback: NotesConversationsCallback? = null

    /**
     * Created in onResume and dropped in onPause, so one receiver at most is registered while the
     * fragment is resumed.
     */
    private var mNewMessageBroadcastReceiver: NewMessageBroadcastReceiver? = null
    /**
     * Only looks the views up; the list, adapter and listeners are wired later in
     * onActivityCreated. The empty message starts hidden and is shown only by showHideEmptyLayout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // inflate the layout for this fragment
        val v: View = inflater.inflate(R.layout.notes_conversation_list_frag, container, false)
        mSwipeRefreshLayout = v.findViewById<View>(R.id.swipeRefreshLayout) as AppSwipeRefreshLayout?
        mListView = v.findViewById<View>(R.id.notesListView) as ListView?
        mEmptyTextView = v.findViewById<View>(R.id.emptyTextView) as TextView?
        mEmptyTextView?.visibility = View.GONE
        return v
    }

    /**
     * Restores the contact chosen before recreation; onActivityCreated then skips the argument
     * values for these two fields, so the restored ones win.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Restore saved state
        if (savedInstanceState != null) {
            mContactId = savedInstanceState.getString(SavedStateKey.CONTACT_ID.key)
            mContactFullName = savedInstanceState.getString(SavedStateKey.CONTACT_FULL_NAME.key)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs after onCreate; arguments that carry a key set the contact only when no
        // saved state was restored.
        val arguments = arguments
        if (arguments != null) {
            if (savedInstanceState == null && arguments.containsKey(ArgumentKey.CONTACT_ID.key)) mContactId = arguments.getString(ArgumentKey.CONTACT_ID.key)
            if (savedInstanceState == null && arguments.containsKey(ArgumentKey.CONTACT_FULL_NAME.key)) mContactFullName = arguments.getString(ArgumentKey.CONTACT_FULL_NAME.key)
            // The listing is read on every creation, whether or not state was restored, and it
            // selects the action bar title below.
            if (arguments.containsKey(ArgumentKey.LISTING.key)) mListing = arguments.getListingSummary(ArgumentKey.LISTING.key)
        }

        // Display menu
        setHasOptionsMenu(true)

        // Action Bar title
        var abTitle = getString(R.string.notes_title)
        if (mListing != null) {
            abTitle = getString(R.string.notes_with_listing_title)
        }
        UIUtil.setActionBarTitle(activity, abTitle)

        // Set Listview
        mListView?.choiceMode = ListView.CHOICE_MODE_NONE
        mEntries = ArrayList()
        // The adapter is built over mEntries, so row changes made elsewhere show up after
        // notifyDataSetChanged.
        mAdapter = NotesConversationListAdapter(activity, R.layout.notes_conversation_list_item, mEntries)
        mListView?.adapter = mAdapter
        // Starts in the loading state, with the list hidden and the refresh indicator on, until a
        // response calls setListShown(true).
        setListShown(false)
        // Paging trigger: a next page is requested only when the loaded rows fill every page so
        // far. With PAGE_SIZE 35 on page 0, 35 entries give 35 >= 35 and page 1 is loaded; 20
        // entries mean the last page was short, so nothing more is fetched. pPage from the
        // listener is not used; mCurrentPage drives the check.
        mListView?.setOnScrollListener(object : EndlessScrollListener(Math.round(17f)) {
            override fun onLoadMore(pPage: Int, pTotalItemsCount: Int) {
                if (mEntries.size >= (mCurrentPage + 1) * PAGE_SIZE) {
                    loadNextPage()
                }
            }
        })
        // A tap on the trailing loading row yields a null conversation, so openConversation gets a
        // null id and does nothing.
        mListView?.onItemClickListener = AdapterView.OnItemClickListener { pAdapterView: AdapterView<*>?, pView: View?, pPosition: Int, pId: Long ->
            val conversation = mEntries[pPosition]
            openConversation(conversation?.contactId, conversation?.conversationName)
        }

        // Set SwipeRefreshLayout
        mSwipeRefreshLayout?.setOnRefreshListener { loadFirstPage() }

        // Load data
        loadFirstPage()
    }

    /**
     * Prefers the parent fragment as callback, then the host context; if neither implements
     * NotesConversationsCallback, attaching fails with ClassCastException.
     */
    override fun onAttach(pContext: Context) {
        super.onAttach(pContext)
        mNotesConversationsCallback = if (parentFragment is NotesConversationsCallback) {
            parentFragment as NotesConversationsCallback
        } else {
            if (pContext !is NotesConversationsCallback) {
                throw ClassCastException(pContext.toString() + " must implement " + NotesConversationsCallback::class.java.name)
            }
            pContext
        }
    }

    /**
     * Ignores null or blank contact ids. Opens NotesActivity in NOTES_LIST mode with the contact
     * and, when this fragment was given a listing, with that listing too; coming back under
     * OPEN_CONVERSATION_REQUEST_CODE reloads the list from page 0 in onActivityResult.
     */
    fun openConversation(pContactId: String?, pContactFullName: String?) {
        if (pContactId != null && pContactId.isNotBlank()) {
            val intent: Intent = Intent(activity, NotesActivity::class.java)
            intent.putExtra(NotesActivity.IntentKey.CONTACT_ID.key, pContactId)
            intent.putExtra(NotesActivity.IntentKey.CONTACT_FULL_NAME.key, pContactFullName)
            if (mListing != null) {
                intent.putListingSummary(NotesActivity.IntentKey.LISTING.key, mListing!!)
            }
            intent.putExtra(NotesActivity.IntentKey.VIEWMODE.key, NotesActivity.ViewMode.NOTES_LIST)
            startActivityForResult(intent, OPEN_CONVERSATION_REQUEST_CODE)
        }
    }

    /**
     * Every new-message broadcast, whatever contact or unread count it carries, reloads the list
     * from page 0.
     */
    private fun initBroadcastReceiver() {
        mNewMessageBroadcastReceiver = NewMessageBroadcastReceiver(object : NewMessageBroadcastReceiver.OnReceiveListener {
            override fun onReceived(pContactId: String, pTotalUnreadCount: Int) {
                // Refresh List
                loadFirstPage()
            }
        })
        val bManager = LocalBroadcastManager.getInstance(requireActivity())
        bManager.registerReceiver(mNewMessageBroadcastReceiver!!, IntentFilter(NewMessageBroadcast.BROADCAST_ACTION))
    }

    /**
     * Registration runs on every resume because onPause unregisters the receiver and clears its
     * field.
     */
    override fun onResume() {
        super.onResume()

        // Show Action Bar
        val activity = UIUtil.getBaseAppCompatActivity(this.activity)
        val toolbar = activity?.toolbar
        toolbar?.visibility = View.VISIBLE

        // Register to local broadcast
        initBroadcastReceiver()

        // Analytics
        sendScreenToAnalytics()
    }

    private fun sendScreenToAnalytics() {
        val activity = UIUtil.getBaseAppCompatActivity(this.activity)
        activity?.logScreen(Screen.ConversationList)
    }

    /**
     * Pairs with onResume: unregistering and clearing the field means no broadcast reloads the
     * list while paused, and the next resume registers a new receiver.
     */
    override fun onPause() {
        super.onPause()
        // Unregister from local broadcast
        if (mNewMessageBroadcastReceiver != null) {
            val bManager = LocalBroadcastManager.getInstance(requireActivity())
            bManager.unregisterReceiver(mNewMessageBroadcastReceiver!!)
            mNewMessageBroadcastReceiver = null
        }
    }

    /**
     * Only the selected contact is saved; the rows and page number are fetched again from the
     * network, since onActivityCreated always loads page 0.
     */
    override fun onSaveInstanceState(pOutState: Bundle) {
        super.onSaveInstanceState(pOutState)

        // Save state
        pOutState.putString(SavedStateKey.CONTACT_ID.key, mContactId)
        pOutState.putString(SavedStateKey.CONTACT_FULL_NAME.key, mContactFullName)
    }

    /**
     * Display or Hide the listview depending on the argument
     *
     * @param pShowList displays the list view if true, otherwise displays the loading bar
     */
    private fun setListShown(pShowList: Boolean) {
        if (!pShowList) mEmptyTextView?.visibility = View.GONE
        mListView?.visibility = if (pShowList) View.VISIBLE else View.GONE
        // The swipe layout's refresh indicator doubles as the loading bar: it is on while the list
        // is hidden and off once the list is shown.
        mSwipeRefreshLayout?.isRefreshing = !pShowList
    }

    /**
     * Counts every row, including a loading row, so callers run it after
     * removeSpinnerItemIfNeeded.
     */
    private fun showHideEmptyLayout() {
        if (mEntries.size == 0) {
            mEmptyTextView?.visibility = View.VISIBLE
        } else {
            mEmptyTextView?.visibility = View.GONE
        }
    }

    /**
     * Show ProgressDialog indicator
     */
    private fun showProgressDialog() {
        // The same indicator serves list loading and the branding request in
        // openShareBrandingIntent.
        mSwipeRefreshLayout?.isRefreshing = true
    }

    /**
     * Hide ProgressDialog indicator
     */
    private fun hideProgressDialog() {
        mSwipeRefreshLayout?.isRefreshing = false
    }

    /**
     * Load first page of conversations
     */
    private fun loadFirstPage() {
        loadPage(0)
    }

    /**
     * Load next page of conversations
     */
    private fun loadNextPage() {
        // Asks for the page after the last one merged; since mCurrentPage advances only on
        // success, a page that failed is requested again by the next scroll trigger.
        loadPage(mCurrentPage + 1)
    }

    /**
     * Load a page of conversations
     * @param pPageNumber the page number to load, 0 is first page
     */
    private fun loadPage(pPageNumber: Int) {
        // Cancels mGetConversations if it was already sent
        cancelGetRequest(mGetConversations)

        // Add Spinner item
        addSpinnerItemIfNeeded()

        // If new search, clear previous conversations list
        if (pPageNumber == 0) {
            // A first-page load hides the list, empties it and resets the page counter before
            // sending, so rows from an earlier load never mix with the new ones; the loading row
            // added just above is cleared along with them.
            setListShown(false)
            mEntries.clear()
            if (mAdapter != null) mAdapter!!.notifyDataSetChanged()
            mCurrentPage = pPageNumber
        }

        // Sends the page number and page size as decimal strings (page 2 sends "2" and "35"). It
        // also sends the client and broker author ids under the GetNotes author key.
        val request: MutableMap<String?, Any?> = HashMap()
        request[GetConversations.RequestKey.PAGE.key] = pPageNumber.toString() + ""
        request[GetConversations.RequestKey.PAGE_SIZE.key] = PAGE_SIZE.toString() + ""
        val authorIds: MutableList<String?> = mutableListOf()
        authorIds += Note.Author.CLIENT.key // My Clients
        authorIds += Note.Author.BROKER.key // My Notes
        request[GetNotes.RequestKey.AUTHOR_IDS.key] = authorIds

        // Get Conversations
        mGetConversations = GetConversations(request, object : GetConversations.Response() {
            // On failure the loading row is removed and the list shown as it stands, with the
            // empty message when no rows remain; mCurrentPage is left unchanged.
            override fun onResponseWithError(pRequest: GetRequest, pErrorCode: Int, pError: String?, pSubError: String?): Boolean {
                hideProgressDialog()
                removeSpinnerItemIfNeeded()
                mAdapter?.notifyDataSetChanged()
                setListShown(true)
                showHideEmptyLayout()
                return false
            }

            // Removes the loading row before appending, so this page's conversations follow the
            // earlier pages directly.
            override fun onResponse(pRequest: GetRequest, pConversations: List<Conversation>, pResultsNumber: Int) {
                // Remove Spinner Item
                removeSpinnerItemIfNeeded()
                mEntries += pConversations
                // Builds the adapter over mEntries with the fragment's context when none exists
                // yet.
                if (mAdapter == null) {
                    mAdapter = NotesConversationListAdapter(context,
                        R.layout.notes_conversation_list_item, mEntries)
                    mListView?.adapter = mAdapter
                }
                mAdapter?.notifyDataSetChanged()

                // Show List
                setListShown(true)

                // Variable initialization
                mCurrentPage = pPageNumber
                // The empty message is shown after a response or error with no entries at
                // all. setListShown(false) hides it during loading.
                if (mEntries.size == 0) {
                    showHideEmptyLayout()
                }

                // Take special request for contact information
                val autoOpenConversationForContact = mNotesConversationsCallback?.autoOpenConversationForContact ?: ""
                // The callback is asked to clear the request before matching, even when no
                // conversation on this page matches; every conversation on this page whose
                // contactId equals it is opened.
                if (autoOpenConversationForContact.isNotBlank()) {
                    mNotesConversationsCallback?.clearAutoOpenConversationForContact()
                    for (conversation in pConversations) {
                        if (autoOpenConversationForContact == conversation.contactId) {
                            openConversation(conversation.contactId, conversation.conversationName)
                        }
                    }
                }
            }
        })
        // Queued only after the request is stored in mGetConversations, so the next loadPage can
        // cancel it.
        NetworkRequestHelper.getInstance().addToRequestQueue(mGetConversations)
        // The message badge is refreshed only on a first-page load, not when scrolling fetches
        // further pages.
        if (pPageNumber == 0) {
            sendGetBadgeCount()
        }
    }

    /**
     * Method who load Spinner Item if there is at least one conversation and if last conversation is not a Spinner Item
     */
    private fun addSpinnerItemIfNeeded() {
        // Appends a null as the loading row when rows exist and none is already last, so repeated
        // calls never stack two; an empty list gets none.
        if (mEntries.size > 0) {
            if (mEntries[mEntries.size - 1] != null) {
                mEntries += null
                if (mAdapter != null) mAdapter!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * Method who remove Spinner Item if there is at least one conversation and if last conversation is a Spinner Item
     */
    private fun removeSpinnerItemIfNeeded() {
        // Drops only a trailing null and leaves conversations untouched; with no loading row
        // present it does nothing. Callers notify the adapter afterwards.
        if (mEntries.size > 0) {
            if (mEntries[mEntries.size - 1] == null) {
                mEntries.removeAt(mEntries.size - 1)
            }
        }
    }

    /**
     * Runs in the fragment's lifecycleScope, so it is cancelled if the fragment is destroyed
     * first; the interactor is resolved through Koin on first use and asked to update the MESSAGE
     * badge only.
     */
    private fun sendGetBadgeCount() = lifecycleScope.launch {
        val useCaseUpdateBadge by inject<UpdateBadgeInteractor>(UpdateBadgeInteractor::class.java)
        useCaseUpdateBadge.execute(listOf(BadgeType.MESSAGE))
    }

    /**
     * Fetches the branding message for the chosen contact, in the current language and formatted
     * as instructions. It then opens SelectListingsColorActivity directly on its share screen,
     * passing the contact's details and the fetched texts. The refresh indicator shows while
     * waiting and is cleared on both outcomes.
     */
    private fun openShareBrandingIntent(pContactId: String?, pContactFullName: String?, pEmail: String?, pCellular: String?, pFullBrandCodeURL: String?) {
        // Show progress bar
        showProgressDialog()

        // Get share content message
        cancelGetRequest(mGetBrandingMsg)
        // The language key is read at call time, so a language change applies to the next share
        // request.
        val useCaseLanguage by inject<GetCurrentLanguageInteractor>(GetCurrentLanguageInteractor::class.java)
        mGetBrandingMsg = GetBrandingMsg(useCaseLanguage.execute().key, GetBrandingMsg.ContentFormat.INSTRUCTIONS, pContactId, object : GetBrandingMsg.Response() {
            override fun onResponseWithError(pRequest: GetRequest, pErrorCode: Int, pError: String?, pSubError: String?): Boolean {
                hideProgressDialog()
                // Hides the indicator, then leaves the rest of the error handling to the base
                // Response.
                return super.onResponseWithError(pRequest, pErrorCode, pError, pSubError)
            }

            override fun onResponse(pRequest: GetRequest, pSubject: String, pTitleLink: String, pTitleCode: String,
                                    pLabelSmsButton: String, pLabelEmailButton: String, pContent: String) {
                // Hide progress bar
                hideProgressDialog()
                val i = Intent(activity, SelectListingsColorActivity::class.java)
                i.putExtra(SelectListingsColorActivity.IntentKey.GO_TO_SHARED_FRAGMENT.key, true)
                i.putExtra(SelectListingsColorActivity.IntentKey.CONTACT_ID.key, pContactId)
                i.putExtra(SelectListingsColorActivity.IntentKey.CONTACT_FULL_NAME.key, pContactFullName)
                i.putExtra(SelectListingsColorActivity.IntentKey.CONTACT_SMS_NUMBER.key, pCellular)
                i.putExtra(SelectListingsColorActivity.IntentKey.CONTACT_EMAIL.key, pEmail)
                i.putExtra(SelectListingsColorActivity.IntentKey.FULL_BRAND_CODE_URL.key, pFullBrandCodeURL)

                // Share fragment information
                i.putExtra(SelectListingsColorActivity.IntentKey.SHARE_FRAGMENT_SUBJECT.key, pSubject)
                i.putExtra(SelectListingsColorActivity.IntentKey.SHARE_FRAGMENT_TITLE_LINK.key, pTitleLink)
                i.putExtra(SelectListingsColorActivity.IntentKey.SHARE_FRAGMENT_CONTENT.key, pContent)
                i.putExtra(SelectListingsColorActivity.IntentKey.SHARE_FRAGMENT_SMS_BUTTON_LABEL.key, pLabelSmsButton)
                i.putExtra(SelectListingsColorActivity.IntentKey.SHARE_FRAGMENT_EMAIL_BUTTON_LABEL.key, pLabelEmailButton)
                // Started from the host activity rather than from the fragment, with
                // OPEN_SHARE_BEFORE_CONVERSATION_REQUEST_CODE; onActivityResult handles that code
                // by opening the stored contact's conversation.
                requireActivity().startActivityForResult(i, OPEN_SHARE_BEFORE_CONVERSATION_REQUEST_CODE)
            }
        })
        NetworkRequestHelper.getInstance().addToRequestQueue(mGetBrandingMsg)
    }

    /**
     * Method to add a menu icon to add note
     *
     * @param pMenu     the menu to add the note option to
     * @param pInflater the inflater
     */
    override fun onCreateOptionsMenu(pMenu: Menu, pInflater: MenuInflater) {
        pInflater.inflate(R.menu.notes_conversations_list, pMenu)
        // The inflated add item is kept so that onOptionsItemSelected can match it by id.
        mAddMenuItem = pMenu.findItem(R.id.menu_add)
        super.onCreateOptionsMenu(pMenu, pInflater)
    }

    /**
     * Method to open activity to add a note
     */
    override fun onOptionsItemSelected(pItem: MenuItem): Boolean {
        // Clears any earlier contact choice, then asks ContactsActivity for a contact limited to
        // those with branding activated; the pick comes back under REQUEST_CODE_CONTACT_ID.
        if (mAddMenuItem != null && pItem.itemId == mAddMenuItem!!.itemId) {
            // Choose the contact to open
            mContactId = null
            mContactFullName = null
            val intent = Intent(activity, ContactsActivity::class.java)
            intent.putExtra(ContactsActivity.IntentKey.SELECT_BRANDING_ACTIVATED_ONLY.key, true)
            startActivityForResult(intent, ContactsActivity.REQUEST_CODE_CONTACT_ID)
            return true
        }
        return super.onOptionsItemSelected(pItem)
    }

    /**
     * Dispatches by request code only, and only while the fragment is added. A contact pick is
     * stored, then leads either to the branding share screen or straight to its conversation. The
     * share screen's result opens that conversation and clears the stored contact, and returning
     * from a conversation reloads page 0.
     */
    override fun onActivityResult(pRequestCode: Int, pResultCode: Int, pResult: Intent?) {
        if (isAdded) {
            if (pRequestCode == ContactsActivity.REQUEST_CODE_CONTACT_ID && pResult != null) {
                if (pResult.hasExtra(ContactsActivity.ResultKey.ID.key)) mContactId = pResult.getStringExtra(ContactsActivity.ResultKey.ID.key)
                if (pResult.hasExtra(ContactsActivity.ResultKey.FULL_NAME.key)) mContactFullName = pResult.getStringExtra(ContactsActivity.ResultKey.FULL_NAME.key)
                if (pResult.hasExtra(ContactsActivity.ResultKey.MUST_OPEN_SHARE_INTENT.key)) {
                    // Missing extras become null and are passed to the share screen as such.
                    val email = if (pResult.hasExtra(ContactsActivity.ResultKey.EMAIL.key)) pResult.getStringExtra(ContactsActivity.ResultKey.EMAIL.key) else null
                    val cellular = if (pResult.hasExtra(ContactsActivity.ResultKey.CELLULAR.key)) pResult.getStringExtra(ContactsActivity.ResultKey.CELLULAR.key) else null
                    val fullBrandCodeURL = if (pResult.hasExtra(ContactsActivity.ResultKey.BRAND_AND_SHARE_URL.key)) pResult.getStringExtra(ContactsActivity.ResultKey.BRAND_AND_SHARE_URL.key) else null
                    openShareBrandingIntent(mContactId, mContactFullName, email, cellular, fullBrandCodeURL)
                } else {
                    openConversation(mContactId, mContactFullName)
                }
            } else if (pRequestCode == OPEN_SHARE_BEFORE_CONVERSATION_REQUEST_CODE) {
                openConversation(mContactId, mContactFullName)
                mContactId = null
                mContactFullName = null
            } else if (pRequestCode == OPEN_CONVERSATION_REQUEST_CODE) {
                // Refresh List
                loadFirstPage()
            }
        }
        super.onActivityResult(pRequestCode, pResultCode, pResult)
    }

    companion object {
        const val OPEN_SHARE_BEFORE_CONVERSATION_REQUEST_CODE = 2
        /**
         * Rows per request; also the unit of the scroll check, so a page counts as full at 35
         * rows.
         */
        private const val PAGE_SIZE = 35

        // Activity request codes
        const val OPEN_CONVERSATION_REQUEST_CODE = 1

        /**
         * Sets no arguments, so no contact is preset, there is no listing, and the default notes
         * title is used.
         */
        fun newInstance(): NotesConversationsListFragment = NotesConversationsListFragment()

        @JvmStatic
        fun newInstance(pContactId: String?, pContactFullName: String?, pListing: ListingSummary?): NotesConversationsListFragment {
            val fragment = NotesConversationsListFragment()
            fragment.arguments = getBundle(pContactId, pContactFullName, pListing)
            return fragment
        }

        /**
         * Writes the three argument keys that onActivityCreated reads. pListing must not be null,
         * because the !! throws NullPointerException before the bundle is returned; so the
         * three-argument newInstance needs a listing too.
         */
        fun getBundle(pContactId: String?, pContactFullName: String?, pListing: ListingSummary?): Bundle {
            val bundle = Bundle(2)
            bundle.putString(ArgumentKey.CONTACT_ID.key, pContactId)
            bundle.putString(ArgumentKey.CONTACT_FULL_NAME.key, pContactFullName)
            bundle.putListingSummary(ArgumentKey.LISTING.key, pListing!!)
            return bundle
        }
    }
}
