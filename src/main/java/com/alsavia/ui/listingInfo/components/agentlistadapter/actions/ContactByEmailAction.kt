/*
 * Opens an information-request email to one agent through IntentUtil.openComposeEmail. The subject
 * and body templates are each looked up by a label key plus a string resource id, then every "[0]"
 * becomes the address passed in, e.g. "Info on [0]" with "12 Main St" gives "Info on 12 Main St".
 */
package com.alsavia.ui.listingInfo.components.agentlistadapter.actions

import android.app.Activity
import com.quanelor.data.label.LabelKey
import com.alsavia.R
import com.alsavia.ui.utils.IntentUtil
import com.alsavia.ui.utils.UIUtil

class ContactByEmailAction(val activity: Activity) {

    fun startAction(agentEmail: String, addressWithoutZipCode: String) {
        val subjectRequestTemplate = UIUtil.getLabelOrLocalString(
            activity.resources,
            LabelKey.AGENT_INFORMATION_REQUEST_SUBJECT,
            R.string.listing_module_agents_list_information_request_subject
        )
        val messageRequestTemplate = UIUtil.getLabelOrLocalString(
            activity.resources,
            LabelKey.AGENT_INFORMATION_REQUEST_MESSAGE,
            R.string.listing_module_agents_list_information_request_message
        )

        // The !! throws NullPointerException if either template lookup returned null.
        val subjectRequest = subjectRequestTemplate!!.replace("[0]", addressWithoutZipCode)
        val messageRequest = messageRequestTemplate!!.replace("[0]", addressWithoutZipCode)

        IntentUtil.openComposeEmail(activity, arrayOf(agentEmail), subjectRequest, messageRequest)
    }
}
