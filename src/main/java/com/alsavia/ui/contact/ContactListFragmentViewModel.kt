/*
 * Loads contacts page by page over the network and publishes the accumulated list through
 * LiveData. It also sends delete requests and posts their outcome as a one-shot event. Every load
 * goes through loadPage, which cancels the pending list request, builds query parameters from the
 * page, the page size, the sort and the current search text, and appends each non-cancelled reply
 * to mCurrentContactsList. The same mutable list instance is posted every time, and a trailing
 * null entry marks the spinner row.
 */
package com.alsavia.ui.contact

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quanelor.data.badges.BadgeType
import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.badges.UpdateBadgeInteractor
import com.quanelor.remotedatasource_old.getrequests.GetRequest
import com.quanelor.remotedatasource_old.getrequests.NetworkRequestHelper
import com.alsavia.data.Contact
import com.alsavia.network.DeleteContacts
import com.alsavia.network.DeleteContactsResponse
import com.alsavia.network.GetContacts
import com.alsavia.ui.common.BaseViewModel
import com.alsavia.ui.common.Event
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

class ContactListFragmentViewModel : BaseViewModel() {
    companion object {
        const val PAGE_SIZE = 35
    }

    private var mGetContacts: GetContacts? = null
    private var mDeleteContacts: DeleteContacts? = null

    internal val mContactsListLiveData = MutableLiveData<List<Contact?>>()
    val contactList: LiveData<List<Contact?>>
        get() = mContactsListLiveData
    internal val mCurrentContactsList: MutableList<Contact?> = ArrayList()
    /**
     * -1 means no page has loaded yet. It only moves forward when a response arrives.
     */
    var currentPage: Int = -1
    var currentSearchText: String = ""

    private val mDeleteContactsResponse = MutableLiveData<Event>()

    fun init() {
        currentPage = -1
        // Only non-consumer configurations load the first page here. For a consumer configuration
        // the list stays empty until init(page, text) or search is called.
        if (!(KoinJavaComponent.inject<GetCurrentApplicationConfigInteractor>(GetCurrentApplicationConfigInteractor::class.java).value).execute().isConsumer()) {
            loadFirstPage(true)
        }
    }

    fun init(page: Int, searchText: String?) {
        // With currentPage 2 and search "", init(2, null) does nothing, while init(2, "ann")
        // reloads from page 0. A null searchText never triggers a reload on its own.
        if (page != currentPage || (searchText != null && searchText != currentSearchText)) {
            currentPage = 0
            currentSearchText = searchText ?: ""
            loadFirstPage(true)
        }
    }

    fun search(searchText: String?) {
        currentSearchText = searchText ?: ""
        loadFirstPage(true)
    }


    fun loadFirstPage(showSpinnerWhileLoading: Boolean) {
        loadPage(0, showSpinnerWhileLoading)
    }

    fun loadNextPage(showSpinnerWhileLoading: Boolean) {
        loadPage(currentPage + 1, showSpinnerWhileLoading)
    }

    private fun loadPage(page: Int, showSpinnerWhileLoading: Boolean) {
        // The spinner row is appended before the request, so a next-page load shows a loading row
        // at the bottom of the list.
        addSpinnerItemIfNeeded()
        // Any page 0 or below restarts the list. The clear also drops the spinner row that was
        // just appended.
        if (page <= 0) {
            mCurrentContactsList.clear()
            currentPage = 0
            if (showSpinnerWhileLoading) {
                _loading.postValue(true)
            }
        }
        // The earlier list request is cancelled, and the isCanceled check below then discards its
        // reply so stale pages are not appended.
        cancelGetRequest(mGetContacts)
        val lQueryParams = HashMap<String, String>()
        lQueryParams.put(GetContacts.RequestKey.LOOKUP.key, GetContacts.LookupType.SUMMARY.key)
        lQueryParams.put(GetContacts.RequestKey.PAGE.key, page.toString())
        lQueryParams.put(GetContacts.RequestKey.PAGE_SIZE.key, PAGE_SIZE.toString())
        lQueryParams.put(GetContacts.RequestKey.SORT_FILTER.key, "UNREAD_FIRST asc")
        if (!TextUtils.isEmpty(currentSearchText)) {
            lQueryParams.put(GetContacts.RequestKey.FIRSTNAME_LASTNAME.key, currentSearchText)
        }
        mGetContacts = GetContacts(lQueryParams, object : GetContacts.Response() {
            override fun onResponse(request: GetRequest, contacts: List<Contact>) {
                if (!request.isCanceled) {
                    // The badge count is refreshed only when a first page arrives.
                    if (page == 0) {
                        updateBadgeCount()
                    }
                    // The spinner row is removed before appending, so a null entry can only ever
                    // be the last item.
                    removeSpinnerItemIfNeeded()
                    mCurrentContactsList.addAll(contacts)
                    // currentPage is set only here. If loadNextPage is called twice while
                    // currentPage is 1 and before any reply, both calls request page 2, and the
                    // first request is cancelled.
                    currentPage = page
                    _loading.postValue(false)
                    mContactsListLiveData.postValue(mCurrentContactsList)
                }
            }
        })
        NetworkRequestHelper.getInstance().addToRequestQueue(mGetContacts)
    }

    /**
     * Runs in viewModelScope with only the CONTACTS badge type, so it is cancelled together with
     * the ViewModel.
     */
    internal fun updateBadgeCount() = viewModelScope.launch {
        KoinJavaComponent.inject<UpdateBadgeInteractor>(UpdateBadgeInteractor::class.java).value.execute(arrayListOf(BadgeType.CONTACTS))
    }

    // A trailing null item stands for the loading spinner row.
    private fun addSpinnerItemIfNeeded() {
        // Adds a spinner row only to a non-empty list whose last item is real, so there is at most
        // one spinner row. It uses setValue, which LiveData requires on the main thread.
        if (mCurrentContactsList.size > 0 && mCurrentContactsList[mCurrentContactsList.size - 1] != null) {
            mCurrentContactsList.add(null)
            mContactsListLiveData.value = mCurrentContactsList
        }
    }

    internal fun removeSpinnerItemIfNeeded() {
        if (mCurrentContactsList.size > 0 && mCurrentContactsList[mCurrentContactsList.size - 1] == null) {
            mCurrentContactsList.removeAt(mCurrentContactsList.size - 1)
        }
    }

    fun deleteContactsResponse(): LiveData<Event> {
        return mDeleteContactsResponse
    }

    /**
     * A new delete request cancels the previous one. The server's three id lists are wrapped in an
     * Event so observers handle each result once.
     */
    fun deleteContacts(selectedIds: List<String>, forceDelete: Boolean) {
        cancelGetRequest(mDeleteContacts)
        mDeleteContacts = DeleteContacts(selectedIds, forceDelete, object : DeleteContacts.Response() {
            override fun onResponse(request: GetRequest, linkedToDataIds: List<String>, nonExistingIds: List<String>, nonDeletableIds: List<String>) {
                mDeleteContactsResponse.postValue(Event(DeleteContactsResponse(request, linkedToDataIds, nonExistingIds, nonDeletableIds)))
            }

            // Loading is switched off on error before the base error handling runs, and the base
            // handler's result is returned.
            override fun onResponseWithError(request: GetRequest, code: Int, title: String, message: String): Boolean {
                _loading.postValue(false)
                return super.onResponseWithError(request, code, title, message)
            }
        })
        NetworkRequestHelper.getInstance().addToRequestQueue(mDeleteContacts)
    }

    /**
     * A null request, such as before the first load, is ignored.
     */
    private fun cancelGetRequest(pGetRequest: GetRequest?) {
        if (pGetRequest != null) {
            pGetRequest.cancel()
        }
    }
}
