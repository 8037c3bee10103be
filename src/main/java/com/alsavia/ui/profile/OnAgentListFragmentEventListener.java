package com.alsavia.ui.profile;

import com.quanelor.data.user.agent.Agent;

/**
* Handles clicks on agent list items.
*/
public interface OnAgentListFragmentEventListener extends OnProfileListFragmentEventListener {
    /**
     * Called with the agent whose list row was tapped.
     */
    void onListItemClicked(Agent contact);
}
