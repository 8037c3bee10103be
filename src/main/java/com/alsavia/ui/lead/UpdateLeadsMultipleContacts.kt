/*
 * Asks the user to confirm accepting or rejecting one lead, then sends lead-status update requests
 * through the shared network queue and tracks each in-flight request in mAllCurrentRequest. When
 * the last tracked request answers, the callback hears that the update ended. On a successful,
 * non-canceled answer, a merge-report dialog opens if the server returned several candidate
 * contacts for some leads; otherwise a toast may appear. Choices made in that dialog re-enter the
 * private update path with updateOnlyLeadWithContact set, which can split leads into a
 * contact-linked request and a force-create request. cancelAllWebRequest cancels and forgets every
 * tracked request.
 */
package com.alsavia.ui.lead

import android.content.Context
import android.text.TextUtils
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quanelor.data.badges.BadgeType
import com.quanelor.data_old.lead.LeadStatus
import com.quanelor.interactor.badges.UpdateBadgeInteractor
import com.quanelor.remotedatasource_old.getrequests.GetRequest
import com.quanelor.remotedatasource_old.getrequests.NetworkRequestHelper
import com.alsavia.R
import com.alsavia.data.Contact
import com.alsavia.data.Lead
import com.alsavia.network.UpdateLeads
import com.alsavia.ui.common.component.AppToast
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

/**
 * The callback may be null, so each use of it is guarded.
 */
class UpdateLeadsMultipleContacts(private val context: Context, private val callback: UpdateCallback?) {

    interface UpdateCallback {
        fun notifyStartUpdateRequest()
        fun notifyEndUpdateRequest()
        fun refreshUI()
    }

    companion object {
        /**
         * Compared case-insensitively with a lead's contactId; a lead with this value, like one
         * with an empty contactId, counts as having no existing contact.
         */
        const val DEFAULT_NEW_CONTACT_ID = "new"
    }

    /**
     * List of all started update requests
     */
    private val mAllCurrentRequest = ArrayList<GetRequest>()

    /**
     * Confirm lead status
     *
     * @param leadStatus the new leadStatus
     * @param lead the lead to update
     */
    fun confirmUpdateLeadsStatuses(leadStatus: LeadStatus, lead: Lead) {
        // For statuses other than Accepted or Rejected the title stays as initialised and the
        // button keeps the accept label.
        var title: String = ""
        var stringButton = R.string.lead_info_accept_button

        when (leadStatus) {
            is LeadStatus.Accepted -> {
                // The accept message depends on whether the lead came from the mobile application.
                title = if (Lead.SourceType.MOBILE_APPLICATION == lead.sourceType) {
                    // Dialog accept message body
                    context.getString(R.string.leads_dialog_accept_lead_src_mobile)
                } else {
                    context.getString(R.string.leads_dialog_accept_lead_src_other)
                }
            }
            is LeadStatus.Rejected -> {
                title = context.getString(R.string.leads_dialog_reject_lead)
                stringButton = R.string.lead_info_reject_button
            }
            else -> {}
        }

        // The single lead is wrapped in a list because the update path works on lists, and the
        // merge dialog later removes entries from this same list.
        val selectedLeads = ArrayList<Lead>()
        selectedLeads.add(lead)

        // The positive button sends with updateOnlyLeadWithContact false, so the lead goes out
        // with only its id and no force-create request is made.
        context.resources.also { res ->
            MaterialAlertDialogBuilder(context)
                .setMessage(title)
                .setPositiveButton(res.getString(stringButton)) { _, _ ->
                    updateLeadsStatusesWebRequest(leadStatus, selectedLeads, false)
                }
                .setNegativeButton(res.getString(R.string.common_cancel)) { dialog, _ ->
                    dialog.dismiss()
                }.show()
        }
    }

    /**
     * Builds the lead/contact id lists and sends the update requests.
     * Leads without a contact (or with a new one) are also sent with force create when
     * [updateOnlyLeadWithContact] is set.
     */
    private fun updateLeadsStatusesWebRequest(
        leadStatus: LeadStatus,
        selectedLeads: ArrayList<Lead>,
        updateOnlyLeadWithContact: Boolean
    ) {

        val leadsContactIdListWithContact: MutableList<Map<String, String>> = mutableListOf()

        val leadsContactIdListForceCreate: MutableList<Map<String, String>> = mutableListOf()

        for (lead in selectedLeads) {
            // With the flag false, every lead is added with only its id. With it true, only leads
            // with a non-empty contactId are added, each with its contact id too.
            if (!updateOnlyLeadWithContact || !TextUtils.isEmpty(lead.contactId)) {
                val map: MutableMap<String, String> = mutableMapOf()
                map[UpdateLeads.RequestKey.LEADS_LEAD_ID.key] = lead.id
                if (updateOnlyLeadWithContact && !TextUtils.isEmpty(lead.contactId)) {
                    map[UpdateLeads.RequestKey.LEADS_CONTACT_ID.key] = lead.contactId
                }
                leadsContactIdListWithContact.add(map)
            }
            // Example with the flag true: lead A with contact "c1" and lead B with an empty
            // contactId give [{A, c1}] here and [{B}] in the force-create list, so two requests
            // are sent.
            if (TextUtils.isEmpty(lead.contactId) || lead.contactId.equals(other = DEFAULT_NEW_CONTACT_ID, ignoreCase = true)) {
                val map: MutableMap<String, String> = mutableMapOf()
                map[UpdateLeads.RequestKey.LEADS_LEAD_ID.key] = lead.id
                leadsContactIdListForceCreate.add(map)
            }
        }

        //Send request
        if (leadsContactIdListWithContact.isNotEmpty()) {
            updateLeadsStatusesWebRequest(leadStatus, selectedLeads, leadsContactIdListWithContact, false)
        }

        // The force-create list is built for every call but is only sent on the merge-dialog path.
        if (updateOnlyLeadWithContact && leadsContactIdListForceCreate.isNotEmpty()) {
            updateLeadsStatusesWebRequest(leadStatus, selectedLeads, leadsContactIdListForceCreate, true)
        }
    }

    /**
     * JvmOverloads also gives Java callers a version without forceCreate, which then defaults to
     * false.
     */
    @JvmOverloads
    fun updateLeadsStatusesWebRequest(
        leadStatus: LeadStatus,
        selectedLeads: ArrayList<Lead>,
        leadContactIds: List<Map<String, String>>?,
        forceCreate: Boolean = false,
    ) {
        // Start is reported once per request, but end only once the tracked list is empty, so one
        // batch of two requests gives two starts and one end.
        callback?.notifyStartUpdateRequest()
        val requestUpdateLeads = UpdateLeads(
            leadStatus, forceCreate, leadContactIds,
            object : UpdateLeads.Response() {
                override fun onResponse(request: GetRequest, multipleContacts: HashMap<String, ArrayList<Contact>?>, nonExistingIds: List<String>) {

                    // The request is removed before the completion check so that the last response
                    // sees an empty list.
                    mAllCurrentRequest.remove(request)
                    if (null != callback) {
                        if (isUpdateLeadAllCompleted()) {
                            callback.notifyEndUpdateRequest()
                        }
                    }

                    // A canceled request still counts toward completion, but the dialog, toast,
                    // badge refresh and UI refresh are skipped.
                    if (!request.isCanceled) {
                        if (isUpdateLeadAllCompleted()) {
                            when {
                                // The merge dialog takes priority over the toast, and a Pending
                                // status never shows the toast.
                                multipleContacts.size > 0 -> showLeadMergeReportDialog(leadStatus, selectedLeads, multipleContacts)
                                leadStatus !is LeadStatus.Pending -> AppToast.makeText(context, context.getString(R.string.common_completed), Toast.LENGTH_LONG).show()
                            }
                            updateBadgeCount()
                            callback?.refreshUI()
                        }
                    }
                }

                override fun onResponseWithError(request: GetRequest, code: Int, title: String, message: String): Boolean {
                    mAllCurrentRequest.remove(request)
                    if (isUpdateLeadAllCompleted()) {
                        callback?.notifyEndUpdateRequest()
                    }
                    return super.onResponseWithError(request, code, title, message)
                }
            })
        // The request is tracked before it is queued, so its response always finds it in the list
        // to remove.
        mAllCurrentRequest.add(requestUpdateLeads)
        NetworkRequestHelper.getInstance().addToRequestQueue(requestUpdateLeads)
    }

    /**
     * The job runs in GlobalScope, apart from the caller, and resolves the interactor from Koin to
     * refresh only the LEADS badge.
     */
    private fun updateBadgeCount(): Job = GlobalScope.launch {
        val interactor: UpdateBadgeInteractor by KoinJavaComponent.inject(UpdateBadgeInteractor::class.java)
        val badgeTypes = mutableListOf<BadgeType>()
        badgeTypes.add(BadgeType.LEADS)
        interactor.execute(badgeTypes)
    }

    /**
     * Remove lead in selectedLeadsList that has been fully updated.
     *
     * @param selectedLeadsList the leads list
     * @param multipleContacts   the multiple contacts map
     */
    private fun removeLeadAlreadyUpdated(selectedLeadsList: ArrayList<Lead>, multipleContacts: Map<String, ArrayList<Contact>?>) {
        // The index advances only when a lead is kept, because removal shifts the next lead into
        // position i. Example: [A, B, C] with only B in the map removes A, keeps B, removes C,
        // leaving [B].
        var i = 0
        while (i < selectedLeadsList.size) {
            val lead = selectedLeadsList[i]
            if (!multipleContacts.containsKey(lead.id)) {
                selectedLeadsList.remove(lead)
            } else {
                i++
            }
        }
    }

    /**
     * Show lead merge report dialog fragment.
     *
     * @param leadStatus       new lead status
     * @param selectedLeads    the selected leads list
     * @param multipleContacts the multiple contacts map
     */
    private fun showLeadMergeReportDialog(leadStatus: LeadStatus, selectedLeads: ArrayList<Lead>, multipleContacts: HashMap<String, ArrayList<Contact>?>) {
        // This mutates the caller's list in place, leaving only the leads that still have several
        // contacts.
        removeLeadAlreadyUpdated(selectedLeads, multipleContacts)
        val dialogFragment = LeadMergeReportDialogFragment.newInstance(selectedLeads, multipleContacts)
        // The dialog's chosen leads are sent again with updateOnlyLeadWithContact true.
        dialogFragment.setCallbackListener { leadsList -> updateLeadsStatusesWebRequest(leadStatus, leadsList, true) }
        // The context must be a FragmentActivity here, or the cast throws.
        dialogFragment.show((context as FragmentActivity).supportFragmentManager, "")
    }

    /**
     * After clearing, isUpdateLeadAllCompleted reports true even if responses to the canceled
     * requests still arrive.
     */
    fun cancelAllWebRequest() {
        for (request in mAllCurrentRequest) {
            if (!request.isCanceled) {
                request.cancel()
            }
        }
        mAllCurrentRequest.clear()
    }

    /**
     * Returns whether all launch request is terminated.
     *
     * @return true if all the request is completed; false otherwise.
     */
    private fun isUpdateLeadAllCompleted(): Boolean {
        // This is also true before any request has been started.
        return mAllCurrentRequest.size == 0
    }
}
