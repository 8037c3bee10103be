package com.alsavia.ui.listingInfo.components.agentlistadapter.actions

import android.app.Activity
import com.alsavia.ui.utils.IntentUtil

class OpenWebsiteAction(val activity: Activity) {

    /**
     * Opens the agent's website in a browser; an address without a scheme gets "http://".
     */
    fun startAction(website: String) {
        activity.startActivity(IntentUtil.getWebIntent(website))
    }
}
