/*
 * Shows the notes exchanged with one contact as a chat-like list, pages older notes in as the user
 * scrolls up, and sends new notes, optionally with a listing attached. Arguments are read in
 * onActivityCreated, which builds the adapter over two shared lists (notes and their listings) and
 * starts the first page load. Each page load fetches notes, prepends them, then fetches the
 * listings they refer to before the adapter is refreshed. A scroll-driven delayed task marks notes
 * that stay on screen as read. A broadcast receiver, live only between onResume and onPause,
 * reloads the list when a new message arrives.
 */
package com.alsavia.ui.notes

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.AbsListView
import android.widget.ImageButton
import android.widget.ListView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.quanelor.data.badges.BadgeType
import com.quanelor.data.application.screen.Screen
import com.quanelor.data.listing.ListingDetail
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.listing.favorite.FavoriteStatusType
import com.quanelor.data.searchresult.SearchMode
import com.quanelor.data.tracker.ListingTrackerEvent
import com.quanelor.data.BinaryValue
import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.badges.UpdateBadgeInteractor
import com.quanelor.interactor.user.GetAgentUserInfoInteractor
import com.quanelor.interactor_old.listing.banner.GetDaysOnMarketBannerConfigInteractor
import com.quanelor.mobile.presentation.ui.listing.ListingSummaryContainer
import com.quanelor.presentation.ui.menu.DeepLinkViewModel
import com.quanelor.remotedatasource_old.getrequests.GetRequest
import com.quanelor.remotedatasource_old.getrequests.NetworkRequestHelper
import com.quanelor.remotedatasource_old.getrequests.listings.GetListings
import com.quanelor.remotedatasource_old.getrequests.listings.GetListingsCommon
import com.alsavia.BaseDefaultApp
import com.alsavia.R
import com.alsavia.data.Note
import com.alsavia.databinding.NotesListFragBinding
import com.alsavia.network.AddNotes
import com.alsavia.network.GetNotes
import com.alsavia.network.UpdateNotes
import com.alsavia.ui.broadcastReceiver.NewMessageBroadcast
import com.alsavia.ui.broadcastReceiver.NewMessageBroadcastReceiver
import com.alsavia.ui.common.BaseAppCompatActivity
import com.alsavia.ui.common.BaseFragment
import com.alsavia.ui.common.StartLessScrollListener
import com.alsavia.ui.common.color.BrandingColorProvider
import com.alsavia.ui.common.component.AppSwipeRefreshLayout
import com.alsavia.ui.common.component.AppToast
import com.alsavia.ui.common.extensionfunctions.getListingSummary
import com.alsavia.ui.common.extensionfunctions.putListingSummary
import com.alsavia.ui.common.extensionfunctions.toListingSummaries
import com.alsavia.ui.listingInfo.ListingInfoActivity
import com.alsavia.ui.search.results.ListingOpenStartState
import com.alsavia.ui.search.results.ShowListingHandler
import com.alsavia.ui.utils.UIUtil
import java.util.ArrayList
import java.util.HashMap
import java.util.TimerTask
import kotlinx.coroutines.launch
import org.apache.commons.lang3.StringUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.java.KoinJavaComponent.inject

class NotesListFragment : BaseFragment() {
    /**
     * Collects the unread notes in the visible row range [mFirstVisibleRow, mLastVisibleRow) and
     * sends them to be marked read. For example, first row 10 with 5 rows visible checks indexes
     * 10 to 14. Null entries are the loading placeholder and are skipped. The request is posted to
     * the UI thread and only when at least one unread note was found and the fragment is still
     * attached.
     */
    private val mTimerTask: TimerTask = object : TimerTask() {
        override fun run() {
            val noteList: ArrayList<Note> = ArrayList<Note>()
            for (i in mFirstVisibleRow until mLastVisibleRow) {
                val note: Note? = mNotesList!![i]
                if (note != null && !note.isReadStatus) {
                    noteList.add(note)
                }
            }
            if (noteList.size > 0 && activity != null) {
                requireActivity().runOnUiThread(Runnable { updateNoteReadStatus(noteList) })
            }
        }
    }

    enum class ArgumentKey {
        CONTACT_ID,
        CONTACT_FULL_NAME,
        LISTING,
        FLAG,
        NOTES_LIST_MODE,
        ;

        /**
         * Each key is the constant's own name, so CONTACT_ID.key is "CONTACT_ID"; renaming a
         * constant changes the bundle key written by getBundle and read in onActivityCreated.
         */
        val key: String

        init {
            key = name
        }
    }

    /**
     * Each injected dependency is resolved lazily on its first .value access, not when the
     * fragment is constructed.
     */
    private val getCurrentApplicationConfigInteractor: Lazy<GetCurrentApplicationConfigInteractor> =
        inject(GetCurrentApplicationConfigInteractor::class.java)
    private val colorProvider: Lazy<BrandingColorProvider> = inject(BrandingColorProvider::class.java)
    private val getDaysOnMarketBannerConfigInteractor: Lazy<GetDaysOnMarketBannerConfigInteractor> =
        inject(GetDaysOnMarketBannerConfigInteractor::class.java)

    private var mSwipeRefreshLayout: AppSwipeRefreshLayout? = null
    private var mNotesListView: ListView? = null
    private var mAdapter: NotesListAdapter? = null
    /**
     * Notes in display order, oldest at the top and newest at the bottom; index 0 may hold null
     * while an older page is loading. This list is shared with the adapter, which reads it through
     * updateData.
     */
    private var mNotesList: MutableList<Note?> = ArrayList()
    /**
     * Listing details for the notes' listing ids; page 0 replaces it and later pages append to it.
     */
    private var mListingsList: MutableList<ListingSummary> = ArrayList()
    /**
     * Index of the last page whose response was applied; 0 means the newest notes.
     */
    private var mCurrentPage = 0
    /**
     * Defaults to "0" but becomes null if the arguments hold the key with a null value, because
     * getBundle always writes the key; loadPage then leaves the contact filter out.
     */
    private var mContactId: String? = "0"
    private var mNewMessageBroadcastReceiver: NewMessageBroadcastReceiver? = null
    private var mContactFullName: String? = null
    private var mOnPreDrawListener: ViewTreeObserver.OnPreDrawListener? = null
    /**
     * Scroll target saved before a page is prepended: the adapter position, and the pixel offset
     * of the first visible row, that keep the same note on screen once older notes are inserted
     * above it.
     */
    private var mEndlessIndex = 0
    private var mEndlessFromTop = 0
    /**
     * Listing to attach to the next sent note; cleared by removeListingToSend after a send or when
     * the user removes it.
     */
    private var mListing: ListingSummary? = null

    private var mListingDetailsBubbleMaskLayout: NoteBubbleMaskLayout? = null
    private var mListingSummaryView: ListingSummaryContainer? = null
    private var mNewNoteTextInputEditText: TextInputEditText? = null
    private var mRemoveListingButton: ImageButton? = null
    private var mNewNoteTextInputLayout: TextInputLayout? = null
    private var mGetNotes: GetNotes? = null
    private var mGetListings: GetListings? = null
    private var mUpdateNoteReadStatus: UpdateNotes? = null
    private var mAddNotes: AddNotes? = null
    private var mGetListingsForNewNoteRequest: GetListings? = null
    private var mListingDetailsForNewNote: ListingSummary? = null

    private val mHandler: Handler = Handler()
    /**
     * Visible row range from the last scroll callback, read by mTimerTask when it fires.
     */
    private var mFirstVisibleRow = 0
    private var mLastVisibleRow = 0


    private val deepLinkViewModel: DeepLinkViewModel by viewModel()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding inflates the layout, but views are looked up by id on its root rather than
        // through binding properties.
        val binding: NotesListFragBinding = NotesListFragBinding.inflate(inflater, container, false)
        val rootView: View = binding.getRoot()

        mSwipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout)
        mNotesListView = rootView.findViewById(R.id.notesListView)

        mListingDetailsBubbleMaskLayout = rootView.findViewById(R.id.listingDetailsBubbleMaskLayout)
        mListingDetailsBubbleMaskLayout?.setBackgroundColor(resources.getColor(R.color.common_separator_darker))
        mListingSummaryView = rootView.findViewById(R.id.listingSummaryView)
        mRemoveListingButton = rootView.findViewById(R.id.removeListingImageButton)
        mRemoveListingButton?.setOnClickListener { removeListingToSend() }

        // The listing preview stays hidden until initListingDetailsForNewNote has fetched the
        // listing to show in it.
        showHideListingDetailsLayout(false)

        // New Note
        mNewNoteTextInputEditText = rootView.findViewById(R.id.newNoteTextInputEditText)
        mNewNoteTextInputLayout = rootView.findViewById(R.id.newNoteTextInputLayout)
        mNewNoteTextInputLayout?.setEndIconTintList(createSendButtonColorStateList())
        mNewNoteTextInputLayout?.setEndIconOnClickListener(
            View.OnClickListener { this.sendNote() })

        return rootView
    }

    /**
     * The enabled state is listed first because a ColorStateList uses the first entry whose states
     * match. Enabled end icons take the brand primary color and disabled ones are gray, following
     * enableDisableSendMessage.
     */
    private fun createSendButtonColorStateList(): ColorStateList {
        val states = arrayOf<IntArray?>(
            intArrayOf(android.R.attr.state_enabled),
            intArrayOf(-android.R.attr.state_enabled)
        )

        val colors = intArrayOf(
            colorProvider.value.primaryColor,
            Color.GRAY
        )

        return ColorStateList(states, colors)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Keeps the keyboard closed on entry and resizes the window when it opens, so the input
        // row at the bottom stays visible above it.
        requireActivity().getWindow()
            .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        val arguments: Bundle? = getArguments()
        if (arguments != null) {
            // Each value is copied only when its key is present, so missing keys keep the field
            // defaults (for example mContactId "0").
            if (arguments.containsKey(ArgumentKey.CONTACT_ID.key)) {
                mContactId = arguments.getString(ArgumentKey.CONTACT_ID.key)
            }
            if (arguments.containsKey(ArgumentKey.CONTACT_FULL_NAME.key)) {
                mContactFullName = arguments.getString(ArgumentKey.CONTACT_FULL_NAME.key)
            }
            if (arguments.containsKey(ArgumentKey.LISTING.key)) {
                mListing = arguments.getListingSummary(ArgumentKey.LISTING.key)
            }
        }

        initActionbarTitle()

        mNotesListView?.setDivider(ColorDrawable(resources.getColor(android.R.color.transparent)))
        mNotesListView?.setDividerHeight(0)
        mNotesListView?.setChoiceMode(ListView.CHOICE_MODE_NONE)

        // Fresh lists are created here and handed to the adapter; later code mutates these same
        // instances and passes them to updateData.
        mNotesList = ArrayList<Note?>()
        mListingsList = ArrayList<ListingSummary>()
        // The row callback ignores the note and opens the listing attached to it.
        mAdapter = NotesListAdapter(
            getActivity(),
            R.layout.notes_list_item,
            mNotesList,
            mListingsList
        ) { note: Note?, pListing: ListingSummary? -> startListingInfoActivity(pListing) }
        mNotesListView?.setAdapter(mAdapter)
        initOnScrollListener()

        // Pull-to-refresh reloads from page 0 and hides the list while it loads.
        mSwipeRefreshLayout!!.setOnRefreshListener { this.loadFirstPage() }

        // When a listing was passed in, its details are fetched so the preview can be shown above
        // the input before the note is sent.
        if (mListing != null) {
            initListingDetailsForNewNote(mListing!!)
        }

        loadFirstPage()
        deepLinkViewModel.clear()
    }

    /**
     * Installs a new scroll listener, replacing any previous one; getNotesListings calls this
     * again after every page-0 load.
     */
    private fun initOnScrollListener() {
        if (mNotesListView != null) {
            mNotesListView!!.setOnScrollListener(object : StartLessScrollListener(
                Math.round(50f)
            ) {
                override fun onLoadMore(page: Int, totalItemsCount: Int) {
                    // More notes are requested only if every page so far came back full. For
                    // example, after page 0 a size of at least 100 loads page 1, while 73 notes
                    // means no older page is requested.
                    if (mNotesList!!.size >= (mCurrentPage + 1) * PAGE_SIZE) {
                        loadNextPage()
                    }
                }

                override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                    super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount)

                    // Debounces the read marking: every scroll cancels the pending task and
                    // schedules it 3 seconds later, so notes are marked read only after the list
                    // has stayed still for 3 seconds.
                    mHandler.removeCallbacks(mTimerTask)
                    mFirstVisibleRow = firstVisibleItem
                    mLastVisibleRow = firstVisibleItem + visibleItemCount
                    if (mNotesList!!.size > 0) {
                        mHandler.postDelayed(mTimerTask, 3000)
                    }
                }
            })
        }
    }

    /**
     * The toolbar is initialised with the inverse of the consumer flag. Consumer configurations
     * title the screen with the agent's name; the others use the contact's full name from the
     * arguments.
     */
    private fun initActionbarTitle() {
        val baseAppCompatActivity: BaseAppCompatActivity? =
            UIUtil.getBaseAppCompatActivity(getActivity())
        if (baseAppCompatActivity != null) {
            baseAppCompatActivity.initToolbar(!getCurrentApplicationConfigInteractor.value.execute().isConsumer())
            baseAppCompatActivity.toolbar!!.visibility = View.VISIBLE
        }
        if (!getCurrentApplicationConfigInteractor.value.execute().isConsumer()) {
            UIUtil.setActionBarTitle(getActivity(), mContactFullName)
        } else {
            UIUtil.setActionBarTitle(getActivity(), agentDisplayName)
        }
    }

    /**
     * Reads the fourth component of the agent user info returned by the interactor, injected anew
     * on each access.
     */
    private val agentDisplayName: String?
        get() {
            return inject<GetAgentUserInfoInteractor>(GetAgentUserInfoInteractor::class.java).value.execute()
                .component4()
        }

    /**
     * The list and the refresh spinner are shown in opposite states: hiding the list shows the
     * spinner.
     */
    private fun setListShown(visible: Boolean) {
        if (mNotesListView != null) {
            mNotesListView!!.setVisibility(if (visible) View.VISIBLE else View.GONE)
        }
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout!!.setRefreshing(!visible)
        }
    }

    /**
     * A new receiver is created on each onResume and unregistered in onPause, so broadcasts are
     * only handled while the fragment is resumed.
     */
    private fun initBroadcastReceiver() {
        mNewMessageBroadcastReceiver = NewMessageBroadcastReceiver(object : NewMessageBroadcastReceiver.OnReceiveListener {
            override fun onReceived(contactId: String, totalUnreadCount: Int) {
                // In consumer configurations every new-message broadcast triggers a reload.
                // Otherwise the broadcast must carry a non-empty contact id equal to mContactId.
                if (getCurrentApplicationConfigInteractor.value.execute().isConsumer()
                    || (!getCurrentApplicationConfigInteractor.value.execute().isConsumer() && !TextUtils.isEmpty(
                        contactId
                    ) && contactId == mContactId)
                ) {
                    refreshListAndSetParentAsDirty()
                }
            }
        })
        val localBroadcastManager =
            LocalBroadcastManager.getInstance(requireActivity())
        localBroadcastManager.registerReceiver(
            mNewMessageBroadcastReceiver!!,
            IntentFilter(
                NewMessageBroadcast.BROADCAST_ACTION
            )
        )
    }

    override fun onResume() {
        super.onResume()
        initBroadcastReceiver()


        sendScreenToAnalytics()
    }

    /**
     * Logs the screen page view event to the analytics service.
     */
    private fun sendScreenToAnalytics() {
        val baseAppCompatActivity: BaseAppCompatActivity? =
            UIUtil.getBaseAppCompatActivity(getActivity())
        if (baseAppCompatActivity != null) {
            baseAppCompatActivity.logScreen(Screen.MessageList)
        }
    }

    /**
     * Unregisters the receiver and cancels the read-only requests and the pending read-marking
     * task. The add-note request is left running and is cancelled only in onDestroy, so a note
     * being sent is not dropped when the screen is paused.
     */
    override fun onPause() {
        super.onPause()

        if (mNewMessageBroadcastReceiver != null) {
            val localBroadcastManager: LocalBroadcastManager =
                LocalBroadcastManager.getInstance(requireActivity())
            localBroadcastManager.unregisterReceiver(mNewMessageBroadcastReceiver!!)
            mNewMessageBroadcastReceiver = null
        }

        cancelGetRequest(mGetNotes)
        cancelGetRequest(mGetListings)
        cancelGetRequest(mUpdateNoteReadStatus)
        cancelGetRequest(mGetListingsForNewNoteRequest)
        mTimerTask.cancel()
        mHandler.removeCallbacks(mTimerTask)
    }

    override fun onDestroy() {
        cancelGetRequest(mAddNotes)
        super.onDestroy()
    }

    /**
     * First page with the list hidden and the refresh spinner showing; loadNotesList(true) is used
     * instead when the current list should stay visible during the reload.
     */
    private fun loadFirstPage() {
        this.loadNotesList(false)
    }

    private fun loadNextPage() {
        loadPage(mCurrentPage + 1)
    }

    private fun loadNotesList(listShown: Boolean) {
        setListShown(listShown)
        loadPage(0)
    }

    /**
     * Any in-flight notes request is cancelled first, so only the latest page's response is
     * applied.
     */
    private fun loadPage(page: Int) {
        cancelGetRequest(mGetNotes)
        addSpinnerItemIfNeeded()

        val getRequestParameters: MutableMap<String?, Any?> =
            HashMap<String?, Any?>()
        getRequestParameters[GetNotes.RequestKey.PAGE.key] = page.toString()
        getRequestParameters[GetNotes.RequestKey.PAGE_SIZE.key] =
            PAGE_SIZE.toString()
        // The contact filter is sent only when mContactId is non-empty.
        if (!TextUtils.isEmpty(mContactId)) {
            getRequestParameters[GetNotes.RequestKey.CONTACT_ID.key] =
                mContactId
        }
        getRequestParameters[GetNotes.RequestKey.SORT_FILTER.key] =
            SORT_FILTER

        mGetNotes = GetNotes(
            getRequestParameters,
            object : GetNotes.Response() {
                override fun onResponseWithError(
                    request: GetRequest,
                    code: Int,
                    title: String?,
                    message: String?
                ): Boolean {
                    // On error the list is shown again so the spinner does not keep spinning.
                    setListShown(true)
                    return false
                }

                override fun onResponse(
                    request: GetRequest,
                    notes: List<Note>,
                    resultsNumber: Int,
                    unreadNoteCount: Int
                ) {
                    // Page 0 replaces all notes, which also drops any loading placeholder.
                    if (page == 0) {
                        mNotesList!!.clear()
                    }
                    removeSpinnerItemIfNeeded()
                    // Example: with the placeholder at position 0 visible and 100 older notes
                    // arriving, the placeholder's removal and the 100 prepended rows put the
                    // previously first real note at 100, which becomes mEndlessIndex.
                    mEndlessIndex = mNotesListView!!.getFirstVisiblePosition() + notes.size
                    val v = mNotesListView!!.getChildAt(
                        mNotesListView!!.getHeaderViewsCount()
                    )
                    mEndlessFromTop = v?.top ?: 0
                    // The server returns notes newest first; inserting each at index 0 reverses
                    // them, so a page [n1, n2, n3] becomes [n3, n2, n1] above the existing rows
                    // and the list reads oldest to newest.
                    for (note in notes) {
                        (mNotesList)!!.add(0, note) // to reverse the load from the bottom to the top
                    }
                    mCurrentPage = page
                    refreshUnreadCount()
                    // The adapter is refreshed only after the listing lookup finishes, succeeds or
                    // fails, so notes and listings are drawn together.
                    getNotesListings(notes)
                }
            })
        NetworkRequestHelper.getInstance().addToRequestQueue(mGetNotes!!)
    }

    /**
     * Adds a single null placeholder at the top as a loading row, only when the list already has
     * notes and no placeholder yet; the first load on an empty list gets none.
     */
    private fun addSpinnerItemIfNeeded() {
        if (mNotesList!!.size > 0 && mNotesList!!.get(0) != null) {
            (mNotesList as MutableList<Note?>).add(0, null)
            updateAdapter()
        }
    }

    private fun removeSpinnerItemIfNeeded() {
        if (mNotesList!!.size > 0 && mNotesList!!.get(0) == null) {
            (mNotesList as MutableList<Note?>).removeAt(0)
        }
    }

    /**
     * Get all listings saved in list view
     */
    fun getNotesListings(pNotesList: List<Note>) {
        // Listing ids are de-duplicated so each listing is requested once per page.
        val listingsId: MutableList<String> = getListingsIdsAsList(pNotesList)

        if (!listingsId.isEmpty()) {
            cancelGetRequest(mGetListings)

            val getRequestParameters: MutableMap<String?, Any?> =
                HashMap<String?, Any?>()
            // All ids are sent in one request as a comma-separated value, for example "7,9".
            getRequestParameters[GetListingsCommon.RequestKey.IDS.key] =
                StringUtils.join(listingsId.toTypedArray(), ',')

            mGetListings = GetListings(
                getRequestParameters,
                object : GetListings.Response() {
                    override fun onResponseWithError(
                        request: GetRequest,
                        code: Int,
                        title: String?,
                        message: String?
                    ): Boolean {
                        // On failure the notes are still shown, without listing details.
                        updateAdapter()
                        return false
                    }

                    override fun onResponse(
                        request: GetRequest,
                        listings: List<ListingDetail>,
                        resultsNumber: Int,
                        listingsWithAddressCounter: Int,
                        listingsWithLatLngCounter: Int
                    ) {
                        // A first-page response replaces the listings and reinstalls the scroll
                        // listener; later pages append to them.
                        if (mCurrentPage == 0) {
                            mListingsList!!.clear()
                            initOnScrollListener()
                        }
                        mListingsList!!.addAll(listings.toListingSummaries())
                        updateAdapter()
                    }
                })
            NetworkRequestHelper.getInstance().addToRequestQueue(mGetListings!!)
        } else {
            // Same page-0 reset as the listing response, for pages whose notes carry no listing
            // ids.
            if (mCurrentPage == 0) {
                initOnScrollListener()
            }
            updateAdapter()
        }
    }

    /**
     * The preview and its remove button are always shown or hidden together.
     */
    private fun showHideListingDetailsLayout(isAvailable: Boolean) {
        if (isAvailable) {
            mListingDetailsBubbleMaskLayout?.visibility = View.VISIBLE
            mRemoveListingButton?.visibility = View.VISIBLE
        } else {
            mListingDetailsBubbleMaskLayout?.visibility = View.GONE
            mRemoveListingButton?.visibility = View.GONE
        }
    }

    /**
     * Disables the send icon, the input and the remove button together while a note is being sent,
     * so the same text cannot be sent twice or the listing removed mid-send.
     */
    private fun enableDisableSendMessage(isAvailable: Boolean) {
        mNewNoteTextInputLayout?.setEndIconActivated(isAvailable)
        mNewNoteTextInputLayout?.setEnabled(isAvailable)
        mNewNoteTextInputEditText?.setEnabled(isAvailable)
        mRemoveListingButton?.setEnabled(isAvailable)
    }

    private fun initListingDetailsForNewNote(pListing: ListingSummary) {
        showHideListingDetailsLayout(false)

        // Only the latest preview request is kept.
        cancelGetRequest(mGetListingsForNewNoteRequest)

        val getRequestParameters: MutableMap<String?, Any?> =
            HashMap<String?, Any?>()
        getRequestParameters[GetListingsCommon.RequestKey.IDS.key] = pListing.id
        // Off-market listings are included so a listing that has left the market can still be
        // previewed and attached.
        getRequestParameters[GetListingsCommon.RequestKey.INCLUDE_OFF_MARKET.key] =
            BinaryValue.TRUE.key

        mGetListingsForNewNoteRequest = GetListings(
            getRequestParameters,
            object : GetListings.Response() {
                override fun onResponseWithError(
                    request: GetRequest,
                    code: Int,
                    title: String?,
                    message: String?
                ): Boolean {
                    showHideListingDetailsLayout(false)
                    return false
                }

                override fun onResponse(
                    request: GetRequest,
                    listings: List<ListingDetail>,
                    resultsNumber: Int,
                    itemsCount: Int,
                    noGeoCodedCount: Int
                ) {
                    // The preview appears only when the lookup returns at least one listing, and
                    // the first result is used; an empty result leaves it hidden.
                    if (!listings.isEmpty()) {
                        mListingDetailsForNewNote = listings.toListingSummaries()[0]
                        mListingSummaryView?.daysOnMarketBannerConfig =
                            getDaysOnMarketBannerConfigInteractor.value.execute()
                        mListingSummaryView?.listing = listings.toListingSummaries()[0]
                        showHideListingDetailsLayout(true)
                    }
                }
            })
        NetworkRequestHelper.getInstance().addToRequestQueue(mGetListingsForNewNoteRequest!!)
    }

    /**
     * Pushes both shared lists to the adapter and then fixes the scroll position.
     */
    private fun updateAdapter() {
        mAdapter?.updateData(mNotesList, mListingsList)


        // A listener left over from an earlier page load is removed so two listeners never
        // compete.
        if (mOnPreDrawListener != null) {
            mNotesListView?.getViewTreeObserver()
                ?.removeOnPreDrawListener(mOnPreDrawListener)
        }
        // After the first page the list jumps to the bottom, where the newest notes are.
        if (mCurrentPage == 0) {
            UIUtil.scrollListViewToBottom(mNotesListView)
        } else {
            // After an older page, the saved index and offset are restored once the list has laid
            // out the new rows.
            mNotesListView?.post(object : Runnable {
                public override fun run() {
                    mNotesListView?.setSelectionFromTop(mEndlessIndex, mEndlessFromTop)
                }
            })
            mOnPreDrawListener = object : ViewTreeObserver.OnPreDrawListener {
                // Returning false cancels the draw pass, so frames are skipped until the first
                // visible row equals mEndlessIndex; this avoids showing the list scrolled to the
                // wrong place. The listener then removes itself and lets drawing continue.
                override fun onPreDraw(): Boolean {
                    if (mNotesListView != null && mNotesListView!!.getFirstVisiblePosition() == mEndlessIndex) {
                        mNotesListView?.getViewTreeObserver()
                            ?.removeOnPreDrawListener(this)
                        return true
                    }
                    return false
                }
            }

            mNotesListView?.getViewTreeObserver()
                ?.addOnPreDrawListener(mOnPreDrawListener)
        }

        setListShown(true)
    }

    /**
     * Create a list of every listings in note list
     *
     * @param pNotesList : list of notes
     * @return listing id list
     */
    private fun getListingsIdsAsList(pNotesList: List<Note>): MutableList<String> {
        // Keeps first-seen order and skips empty ids. For example, notes with listing ids "7", "",
        // "7", "9" give ["7", "9"].
        val listingsId: MutableList<String> = ArrayList<String>()
        for (note in pNotesList) {
            if (!StringUtils.isEmpty(note.listingId)) {
                if (!listingsId.contains(note.listingId)) {
                    listingsId.add(note.listingId)
                }
            }
        }
        return listingsId
    }

    private fun updateNoteReadStatus(inputNoteList: List<Note>) {
        val getRequestParameters: MutableMap<String?, Any?> =
            HashMap<String?, Any?>()
        // One batch request per call: the contact id plus one {id, status = TRUE} entry per note,
        // and any earlier update still in flight is cancelled.
        getRequestParameters[UpdateNotes.RequestKey.CONTACT_ID.key] = mContactId

        val notesArrayList = ArrayList<Map<String?, *>>()
        for (note in inputNoteList) {
            val notes_attributes: MutableMap<String?, Any?> =
                HashMap<String?, Any?>()
            notes_attributes[UpdateNotes.RequestKey.ID.key] = note.id
            notes_attributes[UpdateNotes.RequestKey.STATUS.key] = BinaryValue.TRUE.key
            notesArrayList.add(notes_attributes)
        }
        getRequestParameters[UpdateNotes.RequestKey.NOTES.key] = notesArrayList

        cancelGetRequest(mUpdateNoteReadStatus)

        mUpdateNoteReadStatus = UpdateNotes(
            getRequestParameters,
            object : UpdateNotes.Response() {
                override fun onResponse(
                    request: GetRequest?,
                    nonExistingIds: MutableList<String>,
                    resultsNumber: Int
                ) {
                    // The notes are marked read locally only after the server accepts the update,
                    // so the next timer pass skips them; the host activity's result is set to OK
                    // and the badge and rows are refreshed.
                    for (note in inputNoteList) {
                        note.isReadStatus = true
                    }
                    refreshUnreadCount()
                    getActivity()?.setResult(RESULT_OK)
                    mAdapter?.notifyDataSetChanged()
                }
            })

        NetworkRequestHelper.getInstance().addToRequestQueue(mUpdateNoteReadStatus!!)
    }

    private fun sendNote() {
        val newNote: String? = mNewNoteTextInputEditText?.getText().toString()

        // Only empty text is rejected.
        if (TextUtils.isEmpty(newNote)) {
            //Empty message is not valid
            AppToast.makeText(getContext(), this.getString(R.string.notes_error_is_empty), Toast.LENGTH_SHORT)
                .show()
        } else {
            enableDisableSendMessage(false)
            mSwipeRefreshLayout?.setRefreshing(true)

            val getRequestParameters: MutableMap<String?, Any?> =
                HashMap<String?, Any?>()
            // The listing id is sent only while a listing is attached.
            getRequestParameters[AddNotes.RequestKey.CONTACT_ID.key] = mContactId
            if (mListing != null) {
                getRequestParameters[AddNotes.RequestKey.LISTING_ID.key] = mListing?.id
            }

            val notesArrayList = ArrayList<Map<String?, *>>()
            val notesAttributes: MutableMap<String?, Any?> =
                HashMap<String?, Any?>()
            // The new note goes as a one-element notes array tagged with the fixed temporary
            // remote id.
            notesAttributes[AddNotes.RequestKey.REMOTE_ID.key] = ADD_NOTE_REMOTE_ID_TEMP
            notesAttributes[AddNotes.RequestKey.NOTE.key] = newNote
            notesArrayList.add(notesAttributes)
            getRequestParameters[AddNotes.RequestKey.NOTES.key] = notesArrayList

            cancelGetRequest(mAddNotes)
            mAddNotes = AddNotes(
                getRequestParameters,
                object : AddNotes.Response() {
                    override fun onResponseWithError(
                        request: GetRequest,
                        code: Int,
                        title: String?,
                        message: String?
                    ): Boolean {
                        // On failure the input is re-enabled and the typed text is kept so the
                        // user can retry.
                        mSwipeRefreshLayout?.setRefreshing(false)
                        enableDisableSendMessage(true)
                        return false
                    }

                    override fun onResponse(
                        request: GetRequest?,
                        notesIdsToRemoteIDsDict: MutableMap<String, String>
                    ) {
                        // The share is tracked from mListing before removeListingToSend clears it
                        // below; reordering these steps would lose the tracking event.
                        val listing = mListing
                        if (listing != null) {
                            BaseDefaultApp.trackerControllerDispatcher.onListingsShared(
                                getListingsEvents(listing)
                            )
                        }

                        UIUtil.hideSoftKeyboard(mNewNoteTextInputEditText)
                        mSwipeRefreshLayout?.setRefreshing(false)
                        enableDisableSendMessage(true)
                        mNewNoteTextInputEditText?.setText("")
                        removeListingToSend()

                        // Reloads page 0 without hiding the list, so the sent note appears at the
                        // bottom.
                        loadNotesList(true)
                        requireActivity().setResult(RESULT_OK)
                    }

                    private fun getListingsEvents(pListing: ListingSummary): MutableList<ListingTrackerEvent> {
                        val eventList: MutableList<ListingTrackerEvent> = ArrayList<ListingTrackerEvent>()
                        eventList.add(pListing.buildTrackingEvent())
                        return eventList
                    }
                })
            NetworkRequestHelper.getInstance().addToRequestQueue(mAddNotes!!)
        }
    }

    private fun removeListingToSend() {
        // The listing is also removed from the arguments, so a recreated fragment does not
        // re-attach it.
        requireArguments().remove(ArgumentKey.LISTING.key)
        mListingDetailsForNewNote = null
        mListing = null
        showHideListingDetailsLayout(false)
    }

    /**
     * Runs in the fragment's lifecycleScope, so the badge update is cancelled if the fragment is
     * destroyed first.
     */
    fun refreshUnreadCount() {
        lifecycleScope.launch {
            inject<UpdateBadgeInteractor>(UpdateBadgeInteractor::class.java).value
                .execute(listOf(BadgeType.MESSAGE))
        }
    }

    /**
     * The host activity must implement ShowListingHandler, otherwise the cast throws; a null
     * listing from the adapter throws at the !! check.
     */
    private fun startListingInfoActivity(pListing: ListingSummary?) {
        (requireActivity() as ShowListingHandler).showListing(
            SearchMode.FROM_MESSAGES,
            pListing!!,
            getListingListFromListing(pListing),
            FavoriteStatusType.FAVORITE,
            mContactId,
            ListingOpenStartState.EXPANDED
        )
    }

    private fun getListingListFromListing(pListing: ListingSummary): MutableList<ListingSummary> {
        val listingList: MutableList<ListingSummary> = ArrayList<ListingSummary>()
        listingList.add(pListing)
        return listingList
    }

    /**
     * Marks the result as OK for the caller and reloads page 0 while keeping the list visible.
     */
    private fun refreshListAndSetParentAsDirty() {
        requireActivity().setResult(RESULT_OK)

        loadNotesList(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_OPEN_LISTING_DETAILS) {
            if (data != null) {
                // A reload happens only when the returned data carries the dirty-list flag set to
                // true.
                if (data.getBooleanExtra(
                        ListingInfoActivity.ResultExtraKey.PARENT_LISTINGS_LIST_IS_DIRTY.key,
                        false
                    )
                ) {
                    refreshListAndSetParentAsDirty()
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        /**
         * Used both as the page size sent to the server and in the scroll check that decides
         * whether another page may exist.
         */
        private const val PAGE_SIZE = 100
        /**
         * Newest-first order from the server; loadPage's prepending turns it into oldest-to-newest
         * display order.
         */
        private val SORT_FILTER = "DATE desc"

        /**
         * Temporary remote id sent with a new note.
         */
        const val ADD_NOTE_REMOTE_ID_TEMP: String = "remote_id"

        private const val REQUEST_CODE_OPEN_LISTING_DETAILS = 1

        @JvmStatic
        fun newInstance(
            pContactId: String?,
            pContactFullName: String?,
            pListing: ListingSummary?
        ): NotesListFragment {
            val fragment: NotesListFragment = NotesListFragment()
            // Instances are created here so that the contact and listing travel in the arguments
            // and are read back in onActivityCreated.
            fragment.setArguments(getBundle(pContactId, pContactFullName, pListing))
            return fragment
        }


        fun getBundle(pContactId: String?, pContactFullName: String?, pListing: ListingSummary?): Bundle {
            // The contact id and name are always written, even when null; the listing is written
            // only when present, so LISTING is absent otherwise.
            val bundle: Bundle = Bundle(3)
            bundle.putString(ArgumentKey.CONTACT_ID.key, pContactId)
            bundle.putString(ArgumentKey.CONTACT_FULL_NAME.key, pContactFullName)
            if (pListing != null) {
                bundle.putListingSummary(ArgumentKey.LISTING.key, pListing)
            }
            return bundle
        }
    }
}
