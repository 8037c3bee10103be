/*
 * Loads one lead for a detail screen and publishes it through LiveData, together with the
 * inherited loading flag and a signal that the parent list should reload. init stores the id,
 * fetches the lead unless the cached one already has that id, and registers a local broadcast
 * receiver once. A fetched lead whose status is New is first set to Pending on the server, and on
 * success the badge count is updated, the parent list is marked dirty and the lead is fetched
 * again instead of being posted from the first response. The receiver is unregistered in
 * onCleared.
 */
package com.alsavia.ui.lead

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.quanelor.data.badges.BadgeType
import com.quanelor.data_old.lead.LeadStatus
import com.quanelor.interactor.badges.UpdateBadgeInteractor
import com.quanelor.remotedatasource_old.getrequests.GetRequest
import com.quanelor.remotedatasource_old.getrequests.NetworkRequestHelper
import com.alsavia.data.Contact
import com.alsavia.data.Lead
import com.alsavia.network.GetLeads
import com.alsavia.network.UpdateLeads
import com.alsavia.ui.broadcastReceiver.NewLeadBroadcast
import com.alsavia.ui.broadcastReceiver.NewLeadBroadcastReceiver
import com.alsavia.ui.common.BaseViewModel

import kotlinx.coroutines.launch

import org.koin.java.KoinJavaComponent

class LeadInfoFragmentViewModel : BaseViewModel() {
    /**
     * Receives null when the fetch fails or returns no leads.
     */
    val lead = MutableLiveData<Lead?>()
    /**
     * Set to true when a new-lead broadcast arrives or a status update succeeds.
     */
    val isParentListDirty = MutableLiveData<Boolean>()

    /**
     * Cached result that lets init skip the network call when it is called again with the same id.
     */
    private var mLead: Lead? = null
    private var mLeadId: String? = null
    private var mGetLeadsRequest: GetLeads? = null

    private var mNewLeadBroadcastReceiver: NewLeadBroadcastReceiver? = null

    fun init(pLeadId: String) {
        mLeadId = pLeadId

        // apply returns the non-null lead, so the elvis branch runs only when nothing is cached; a
        // cached lead with a different id takes the branch inside apply.
        mLead?.apply {
            if (this.id != pLeadId) {
                sendGetLeadsRequest(pLeadId)
            }
        } ?: sendGetLeadsRequest(pLeadId)

        initBroadcastReceiver()
    }

    private fun initBroadcastReceiver() {
        // The null check keeps repeated init calls from registering a second receiver.
        if (mNewLeadBroadcastReceiver == null) {
            mNewLeadBroadcastReceiver = NewLeadBroadcastReceiver {
                isParentListDirty.postValue(true)
            }
            // The Context comes from Koin, and onCleared repeats the same lookup to unregister.
            LocalBroadcastManager.getInstance(KoinJavaComponent.inject<Context>(Context::class.java).value).registerReceiver(
                mNewLeadBroadcastReceiver as BroadcastReceiver,
                IntentFilter(NewLeadBroadcast.BROADCAST_ACTION)
            )
        }
    }

    fun refreshLeadInfo() {
        // Uses the id from the last init, so before init it sends a null id.
        sendGetLeadsRequest(mLeadId)
    }

    private fun sendGetLeadsRequest(leadId: String?) {
        _loading.postValue(true)
        // Cancelling the previous fetch means only the newest request can post results, because
        // onResponse ignores cancelled requests.
        cancelGetRequest(mGetLeadsRequest)
        mGetLeadsRequest = GetLeads(
            hashMapOf<String, Any?>(
                GetLeads.RequestKey.LOOKUP.key to GetLeads.LookupType.FULL.key,
                GetLeads.RequestKey.IDS.key to leadId
            ),
            object : GetLeads.Response() {
                override fun onResponseWithError(
                    request: GetRequest,
                    code: Int,
                    title: String,
                    message: String
                ): Boolean {
                    mLead = null
                    lead.postValue(mLead)
                    _loading.postValue(false)
                    return super.onResponseWithError(request, code, title, message)
                }

                override fun onResponse(request: GetRequest, leads: List<Lead>) {
                    // A cancelled request leaves the LiveData and the loading flag to the request
                    // that replaced it.
                    if (!request.isCanceled) {
                        if (leads.isNotEmpty()) {
                            mLead = leads.first()
                            // Confirm lead status to pending if its status is new
                            if (mLead?.status is LeadStatus.New) {
                                // The loading flag stays true here; the update callbacks and the
                                // follow-up fetch clear it.
                                updateLeadsStatusesWebRequest(LeadStatus.Pending(), mLead!!.id)
                            } else {
                                lead.postValue(mLead)
                                _loading.postValue(false)
                            }
                        } else {
                            mLead = null
                            lead.postValue(mLead)
                            _loading.postValue(false)
                        }
                    }
                }
            }
        )

        NetworkRequestHelper.getInstance().addToRequestQueue(mGetLeadsRequest)
    }

    private fun updateLeadsStatusesWebRequest(leadStatus: LeadStatus, leadId: String) {
        val request = UpdateLeads(
            leadStatus,
            false,
            ArrayList<HashMap<String, String?>>().apply {
                // The request carries a single entry holding only this lead's id.
                add(
                    hashMapOf(
                        UpdateLeads.RequestKey.LEADS_LEAD_ID.key to leadId
                    )
                )
            },
            object : UpdateLeads.Response() {
                override fun onResponseWithError(
                    request: GetRequest,
                    code: Int,
                    title: String,
                    message: String
                ): Boolean {
                    // On failure the lead is shown as fetched, with its status still New.
                    lead.postValue(mLead)
                    _loading.postValue(false)
                    return super.onResponseWithError(request, code, title, message)
                }

                override fun onResponse(
                    request: GetRequest,
                    multipleContacts: java.util.HashMap<String, ArrayList<Contact>>,
                    nonExistingIds: MutableList<String>
                ) {
                    // Update parent list
                    isParentListDirty.postValue(true)

                    updateBadgeCount()

                    // Get the updated data
                    sendGetLeadsRequest(leadId)
                }
            })
        NetworkRequestHelper.getInstance().addToRequestQueue(request)
    }

    /**
     * Runs in viewModelScope, so the badge update is cancelled if the view model is cleared first.
     */
    private fun updateBadgeCount() = viewModelScope.launch {
        val updateBadgeInteractor = KoinJavaComponent.inject<UpdateBadgeInteractor>(UpdateBadgeInteractor::class.java)
        updateBadgeInteractor.value.execute(arrayListOf(BadgeType.LEADS))
    }

    private fun cancelGetRequest(pGetRequest: GetRequest?) {
        pGetRequest?.cancel()
    }

    override fun onCleared() {
        super.onCleared()

        // Setting the field to null afterwards leaves no registered receiver referenced.
        mNewLeadBroadcastReceiver?.apply {
            LocalBroadcastManager.getInstance(KoinJavaComponent.inject<Context>(Context::class.java).value)
                .unregisterReceiver(this)
            mNewLeadBroadcastReceiver = null
        }
    }
}
