/*
 * Loads leads page by page from a network request into a shared list and publishes a view of it,
 * filtered by name, through LiveData. Each load cancels the request still running, sends paging,
 * sort and status-filter parameters, and on reply appends the leads and advances currentPage. A
 * trailing null item in the list marks the loading spinner, which is added before a load and
 * removed on reply. A local broadcast receiver, registered once by either init and removed in
 * onCleared, reloads the first page when a new lead is announced.
 */
package com.alsavia.ui.lead

import android.content.Context
import android.content.IntentFilter
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.android.volley.Request
import com.quanelor.data.badges.BadgeType
import com.quanelor.data_old.lead.LeadStatus
import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.badges.UpdateBadgeInteractor
import com.quanelor.remotedatasource_old.getrequests.GetRequest
import com.quanelor.remotedatasource_old.getrequests.NetworkRequestHelper
import com.alsavia.data.Lead
import com.alsavia.network.GetLeads
import com.alsavia.ui.broadcastReceiver.NewLeadBroadcast
import com.alsavia.ui.broadcastReceiver.NewLeadBroadcastReceiver
import com.alsavia.ui.common.BaseViewModel
import java.util.Locale
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

class LeadListFragmentViewModel(private val mContext: Context) : BaseViewModel() {
    /**
     * Kept so the next load can cancel this request before starting another.
     */
    private var mGetLeads: GetLeads? = null
    private var mNewLeadBroadcastReceiver: NewLeadBroadcastReceiver? = null

    internal val mLeadsListLiveData = MutableLiveData<List<Lead?>>()
    // A null item at the end of the list stands for the loading spinner
    internal val mCurrentLeadsList = mutableListOf<Lead?>()

    /**
     * -1 means no page has been accepted yet; init() resets it so the next filtered init always
     * sees a page change.
     */
    var currentPage = -1
    val currentFilterList = ArrayList<LeadStatus>()
    var currentSearchText: String = ""

    companion object {
        const val PAGE_SIZE = 35
    }

    fun init() {
        // The delegate resolves the interactor lazily, on its first use in the check below.
        val mGetCurrentApplicationConfig: GetCurrentApplicationConfigInteractor by KoinJavaComponent.inject(GetCurrentApplicationConfigInteractor::class.java)
        currentPage = -1
        // When the config reports a consumer, no leads are fetched here, but the receiver is still
        // registered.
        if (!mGetCurrentApplicationConfig.execute().isConsumer()) {
            loadFirstPage()
        }
        initBroadcastReceiver()
    }

    fun init(page: Int, leadStatusesFilterList: List<LeadStatus>, searchText: String) {
        // Fragment changed, need to reset page to force filters comparation
        if (page != currentPage) {
            currentPage = 0
        }
        // Always change search text
        currentSearchText = searchText

        // Check if filters have been changed and reload if needed
        val isFilterListEquals = compareFiltersList(currentFilterList, leadStatusesFilterList)
        if (page != currentPage || !isFilterListEquals) {
            currentPage = 0
            currentFilterList.clear()
            currentFilterList.addAll(leadStatusesFilterList)
            loadFirstPage()
        }
        initBroadcastReceiver()
    }

    /**
     * Registers a receiver that reloads the first page when a new lead is broadcast.
     */
    private fun initBroadcastReceiver() {
        // The null check keeps repeated init calls from registering a second receiver.
        if (mNewLeadBroadcastReceiver == null) {
            mNewLeadBroadcastReceiver = NewLeadBroadcastReceiver { loadFirstPage() }
            LocalBroadcastManager.getInstance(mContext).registerReceiver(
                mNewLeadBroadcastReceiver!!,
                IntentFilter(NewLeadBroadcast.BROADCAST_ACTION)
            )
        }
    }

    fun getLeadList(): LiveData<List<Lead?>> {
        return mLeadsListLiveData
    }

    /**
     *
     * @return true if default filter are used, otherwise false
     */
    fun isDefaultFilter(): Boolean {
        // An empty filter list is replaced by the defaults on the next load, so it also reports
        // true after that load.
        return compareFiltersList(currentFilterList, defaultFilterList)
    }

    /**
     * Compare to list and return true if list are identical (all item of list1 are in list2, and vice-versa).
     * Return false otherwise
     */
    private fun compareFiltersList(
        statusList1: List<LeadStatus>?,
        statusList2: List<LeadStatus>?
    ): Boolean {
        // Lists match when they have the same size and every item of the first is found in the
        // second using ==; with duplicates, [A, A] matches [A, B].
        if (statusList1 == null && statusList2 == null) {
            // Both list are null
            return true
        } else if (statusList1 == null || statusList2 == null) {
            // Only one list is null
            return false
        } else if (statusList1.size != statusList2.size) {
            return false
        } else {
            statusList1.forEach { status1 ->
                var isContainsItem = false
                statusList2.forEach { status2 ->
                    if (status1 == status2) {
                        isContainsItem = true
                    }
                }
                if (!isContainsItem) {
                    return false
                }
            }

            return true
        }
    }

    private val defaultFilterList: ArrayList<LeadStatus>
        get() {
            val defaultStatusList = ArrayList<LeadStatus>()
            defaultStatusList.add(LeadStatus.New())
            defaultStatusList.add(LeadStatus.Pending())
            return defaultStatusList
        }

    fun searchByStatuses(leadStatusesFilterList: List<LeadStatus>) {
        this.currentFilterList.clear()
        this.currentFilterList.addAll(leadStatusesFilterList)
        loadFirstPage()
    }

    fun filterListByText(searchText: String) {
        currentSearchText = searchText

        // Filters the already loaded leads again without a new request.
        mLeadsListLiveData.postValue(filterLeadList(mCurrentLeadsList))
    }

    fun loadFirstPage() {
        loadPage(0)
    }

    fun loadNextPage() {
        // currentPage changes only when a reply arrives, so calls made before that ask for the
        // same page again and cancel the earlier request.
        loadPage(currentPage + 1)
    }

    private fun loadPage(page: Int) {
        // Adds the spinner before any clear, so on a first page it is dropped again by the clear
        // just below.
        addSpinnerItemIfNeeded()

        if (page <= 0) mCurrentLeadsList.clear()

        // On first load, set the current page and show spinner
        if (page <= 0) {
            currentPage = 0
            _loading.postValue(true)
        }

        // A cancelled request is ignored by the isCanceled check in its callback, so a late reply
        // never mixes into the new list.
        cancelGetRequest(mGetLeads)

        val requests = HashMap<String, Any>()
        requests[GetLeads.RequestKey.LOOKUP.key] = GetLeads.LookupType.SUMMARY.key
        requests[GetLeads.RequestKey.PAGE.key] = page.toString()
        requests[GetLeads.RequestKey.PAGE_SIZE.key] = PAGE_SIZE.toString()
        requests[GetLeads.RequestKey.SORT_FILTER.key] = "STATUS asc"

        // An empty filter is filled with New and Pending, which also changes the state
        // isDefaultFilter reads.
        if (currentFilterList.size == 0) {
            currentFilterList.addAll(defaultFilterList)
        }
        requests[GetLeads.RequestKey.LEAD_STATUSES.key] = statusFilterListForGetLeads()


        mGetLeads =
            GetLeads(requests, object : GetLeads.Response() {
                override fun onResponse(request: GetRequest, leads: List<Lead>) {
                    // page and currentFilterList are read when the reply arrives; page is the
                    // captured argument, not currentPage.
                    if (!request.isCanceled) {

                        // The badge is refreshed only for first-page replies.
                        if (page == 0) updateBadgeCount()

                        // The spinner must go before appending, or the null would sit between old
                        // and new leads.
                        removeSpinnerItemIfNeeded()

                        mCurrentLeadsList.addAll(leads)

                        currentPage = page

                        _loading.postValue(false)

                        mLeadsListLiveData.postValue(filterLeadList(mCurrentLeadsList))
                    }
                }
            })

        NetworkRequestHelper.getInstance().addToRequestQueue(mGetLeads as Request<*>)
    }

    /**
     * Runs in viewModelScope, so an unfinished update is cancelled when the ViewModel is cleared.
     */
    internal fun updateBadgeCount() = viewModelScope.launch {
        val useCase: UpdateBadgeInteractor by KoinJavaComponent.inject(UpdateBadgeInteractor::class.java)
        useCase.execute(arrayListOf(BadgeType.LEADS))
    }

    private fun statusFilterListForGetLeads(): String {
        val statusKeyListAsString = StringBuilder()
        // Example: statuses with keys A and B give "A,B"; an empty list gives an empty string.
        currentFilterList.forEach {
            if (statusKeyListAsString.isNotEmpty())
                statusKeyListAsString.append(",")
            statusKeyListAsString.append(it.key)
        }

        return statusKeyListAsString.toString()
    }

    /**
     * If the filter text is not empty, this function check if the lead list contains or not the filter text.
     * Text filter is checked not sensitive case.
     */
    internal fun filterLeadList(leadList: List<Lead?>): List<Lead?> {
        // With no search text the list passed in is returned as the same object, spinner included.
        if (TextUtils.isEmpty(currentSearchText)) {
            return leadList
        } else {
            val filteredLeadList = mutableListOf<Lead>()
            leadList.forEach { lead ->
                val leadName = lead?.fullName ?: ""
                if (leadName.toLowerCase(Locale.getDefault())
                        .contains(currentSearchText.toLowerCase(Locale.getDefault()))
                ) {
                    filteredLeadList.add(lead!!)
                }
            }
            return filteredLeadList
        }
    }

    /**
     * Add a spinner at the bottom of list.
     */
    private fun addSpinnerItemIfNeeded() {
        // Nothing is added to an empty list or after an existing spinner, so at most one trailing
        // null exists.
        if (mCurrentLeadsList.size > 0) {
            val lastItem = mCurrentLeadsList[mCurrentLeadsList.size - 1]
            if (lastItem != null) {
                // Add spinner to mLeadsList
                mCurrentLeadsList.add(null)
                // Update Live Data with spinner
                mLeadsListLiveData.postValue(mCurrentLeadsList)
            }
        }
    }

    /**
     * Remove the spinner, if present, at the bottom of list.
     */
    internal fun removeSpinnerItemIfNeeded() {
        if (mCurrentLeadsList.size > 0) {
            val lastItem = mCurrentLeadsList[mCurrentLeadsList.size - 1]

            // Only a trailing null is removed; leads are never touched.
            if (lastItem == null) mCurrentLeadsList.removeAt(mCurrentLeadsList.size - 1)
        }
    }

    private fun cancelGetRequest(getRequest: GetRequest?) {
        if (getRequest != null) {
            getRequest.cancel()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Unregisters with the same context used to register and clears the field so a later init
        // could register again.
        if (mNewLeadBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mNewLeadBroadcastReceiver!!)
            mNewLeadBroadcastReceiver = null
        }
    }
}
