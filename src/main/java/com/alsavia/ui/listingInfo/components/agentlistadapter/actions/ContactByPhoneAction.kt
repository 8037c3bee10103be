package com.alsavia.ui.listingInfo.components.agentlistadapter.actions

import android.app.Activity
import com.quanelor.data.common.phone.PhoneNumber
import com.alsavia.ui.utils.IntentUtil
import com.alsavia.ui.utils.UIUtil

class ContactByPhoneAction(val activity: Activity) {

    /**
     * Opens the dialer with the raw value of the phone number.
     */
    fun startAction(phoneNumber: PhoneNumber) {
        IntentUtil.openDialer(activity, UIUtil.getPhoneNumberValue(phoneNumber))
    }
}
