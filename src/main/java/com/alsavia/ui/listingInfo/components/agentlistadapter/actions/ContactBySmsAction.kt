/*
 * Sends an information request about a listing by text message, using the same message label key
 * as the email action, with the number passed as UIUtil.getPhoneNumberValue's result to
 * IntentUtil.sendSMS.
 */
package com.alsavia.ui.listingInfo.components.agentlistadapter.actions

import android.app.Activity
import com.quanelor.data.common.address.toAddressWithoutPostalCodeString
import com.quanelor.data.common.phone.PhoneNumber
import com.quanelor.data.label.LabelKey
import com.quanelor.data.listing.ListingSummary
import com.alsavia.R
import com.alsavia.ui.utils.IntentUtil
import com.alsavia.ui.utils.UIUtil

class ContactBySmsAction(val activity: Activity) {

    fun startAction(phoneNumber: PhoneNumber, listing: ListingSummary) {
        val messageRequestTemplate = UIUtil.getLabelOrLocalString(
            activity.resources,
            LabelKey.AGENT_INFORMATION_REQUEST_MESSAGE,
            R.string.listing_module_agents_list_information_request_message
        )

        // Every "[0]" becomes the listing address without its postal code; !! throws if the
        // template lookup returned null.
        val messageRequest = messageRequestTemplate!!.replace("[0]", listing.address.toAddressWithoutPostalCodeString())

        IntentUtil.sendSMS(activity, messageRequest, UIUtil.getPhoneNumberValue(phoneNumber))
    }
}
