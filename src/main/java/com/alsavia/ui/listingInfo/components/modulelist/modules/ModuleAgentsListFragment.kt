/*
 * Builds a vertical list of agents for a listing module and reports the module as loaded each time
 * the fragment resumes. The first call to fillModuleContent creates a LinearLayout root and adds a
 * RecyclerView with a divider. It then binds an AgentListAdapter built from the inherited listing,
 * the config's agents and one action object per contact channel, and passes the root to
 * setContent. Later calls do nothing because rootLayout is no longer null.
 */
package com.alsavia.ui.listingInfo.components.modulelist.modules

import android.widget.LinearLayout
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quanelor.data.listing.module.ListingModuleConfig
import com.alsavia.ui.common.component.DividerItemDecoration
import com.alsavia.ui.listingInfo.components.agentlistadapter.AgentListAdapter
import com.alsavia.ui.listingInfo.components.agentlistadapter.actions.ContactByEmailAction
import com.alsavia.ui.listingInfo.components.agentlistadapter.actions.ContactByPhoneAction
import com.alsavia.ui.listingInfo.components.agentlistadapter.actions.ContactBySmsAction
import com.alsavia.ui.listingInfo.components.agentlistadapter.actions.OpenContactInfoAction
import com.alsavia.ui.listingInfo.components.agentlistadapter.actions.OpenShowingRequestAction
import com.alsavia.ui.listingInfo.components.agentlistadapter.actions.OpenWebsiteAction
import com.alsavia.ui.listingInfo.components.modulelist.ModuleContainerFragment

class ModuleAgentsListFragment : ModuleContainerFragment() {

    private var rootLayout: LinearLayout? = null
    private var agentListRecyclerView: RecyclerView? = null

    /**
     * Calls notifyModuleLoaded on every resume, whether or not fillModuleContent has built the
     * list yet.
     */
    override fun onResume() {
        super.onResume()
        notifyModuleLoaded()
    }

    override fun fillModuleContent() {
        // Makes fillModuleContent idempotent, so repeated calls never add a second RecyclerView to
        // the content.
        if (rootLayout == null) {
            initModuleUI()
        }
    }

    private fun initModuleUI() {
        rootLayout = generateRootLayout()
        rootLayout?.let {
            // The RecyclerView must be assigned before bindAgentsList runs, because bindAgentsList
            // reads the field and skips binding while it is null.
            agentListRecyclerView = generateAgentRecyclerView()
            it.addView(agentListRecyclerView)
            bindAgentsList()
            setContent(it)
        }
    }

    private fun generateAgentRecyclerView(): RecyclerView {
        return RecyclerView(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // With nested scrolling off, the list does not join nested scrolling with a scrolling
            // parent.
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            (layoutManager as LinearLayoutManager).orientation = RecyclerView.VERTICAL
            addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    1
                )
            )
        }
    }

    private fun generateRootLayout(): LinearLayout = LinearLayout(requireContext()).apply {
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        orientation = LinearLayout.VERTICAL
    }

    /**
     * Sets the adapter only when both the RecyclerView and the inherited listing are non-null;
     * otherwise the list stays empty.
     */
    private fun bindAgentsList() {
        agentListRecyclerView?.let { recyclerView ->
            listing?.let { listing ->
                val activity = requireActivity()
                // Throws ClassCastException if the fragment was given a config other than
                // AgentsConfig, which newInstance prevents by its parameter type.
                val config = listingModuleConfig as ListingModuleConfig.AgentsConfig
                recyclerView.adapter = AgentListAdapter(
                    activity,
                    listing,
                    config.agents,
                    ContactByEmailAction(activity),
                    ContactByPhoneAction(activity),
                    ContactBySmsAction(activity),
                    OpenShowingRequestAction(activity),
                    OpenWebsiteAction(activity),
                    OpenContactInfoAction(findNavController()),
                )
            }
        }
    }

    companion object {
        /**
         * Creates the fragment and hands it with the agents config to the base class's newInstance
         * helper.
         */
        fun newInstance(pModuleConfig: ListingModuleConfig.AgentsConfig): ModuleAgentsListFragment {
            val moduleAgentsListFragment = ModuleAgentsListFragment()
            newInstance(moduleAgentsListFragment, pModuleConfig)
            return moduleAgentsListFragment
        }
    }
}
