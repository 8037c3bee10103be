/*
 * Starts a showing request for a listing on behalf of an agent by calling the startShowingRequest
 * extension with the held activity.
 */
package com.alsavia.ui.listingInfo.components.agentlistadapter.actions

import android.app.Activity
import com.quanelor.data.listing.ListingSummary
import com.quanelor.data.user.agent.Agent
import com.alsavia.ui.common.extensionfunctions.startShowingRequest

class OpenShowingRequestAction(val activity: Activity) {

    fun startAction(agent: Agent, listing: ListingSummary) {
        agent.startShowingRequest(listing, activity)
    }
}
