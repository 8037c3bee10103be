/*
 * Shows one row per agent in agentList, and every row is tied to the same listing. The adapter
 * keeps no state beyond its constructor arguments. onCreateViewHolder gives every new holder the
 * activity, the listing and all six action handlers. onBindViewHolder only tells a holder which
 * agent to show, so AgentListViewHolder.bind does all of the row drawing and click wiring.
 */
package com.alsavia.ui.listingInfo.components.agentlistadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.quanelor.data.listing.ListingDetail
import com.quanelor.data.user.agent.Agent
import com.alsavia.databinding.ListingInfoModuleAgentsListItemBinding
import com.alsavia.ui.listingInfo.components.agentlistadapter.actions.ContactByEmailAction
import com.alsavia.ui.listingInfo.components.agentlistadapter.actions.ContactByPhoneAction
import com.alsavia.ui.listingInfo.components.agentlistadapter.actions.ContactBySmsAction
import com.alsavia.ui.listingInfo.components.agentlistadapter.actions.OpenContactInfoAction
import com.alsavia.ui.listingInfo.components.agentlistadapter.actions.OpenShowingRequestAction
import com.alsavia.ui.listingInfo.components.agentlistadapter.actions.OpenWebsiteAction

class AgentListAdapter(
    private val activity: FragmentActivity,
    private val listing: ListingDetail,
    private val agentList: List<Agent>,
    private val contactByEmailAction: ContactByEmailAction,
    private val contactByPhoneAction: ContactByPhoneAction,
    private val contactBySmsAction: ContactBySmsAction,
    private val openShowingRequestAction: OpenShowingRequestAction,
    private val openWebSiteAction: OpenWebsiteAction,
    private val openContactInfoAction: OpenContactInfoAction
) : RecyclerView.Adapter<AgentListViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AgentListViewHolder {
        // The row is inflated with attachToParent set to false because RecyclerView adds the view
        // itself during layout.
        val inflater = LayoutInflater.from(activity)
        return AgentListViewHolder(
            activity = activity,
            listing = listing,
            binding = ListingInfoModuleAgentsListItemBinding.inflate(inflater, parent, false),
            contactByEmailAction = contactByEmailAction,
            contactByPhoneAction = contactByPhoneAction,
            contactBySmsAction = contactBySmsAction,
            openShowingRequestAction = openShowingRequestAction,
            openWebSiteAction = openWebSiteAction,
            openContactInfoAction = openContactInfoAction
        )
    }

    override fun onBindViewHolder(viewHolder: AgentListViewHolder, position: Int) {
        // The position indexes agentList directly, so the list must not change unless the adapter
        // is notified, or a stale position can fall outside it.
        viewHolder.bind(
            agentList[position]
        )
    }

    override fun getItemCount(): Int {
        // An empty agentList gives zero rows.
        return agentList.size
    }
}
