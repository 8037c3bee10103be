/*
 * Wraps AgentInfoFragment for the client's agent tab: it supplies a plain container view, adds the
 * child once under a fixed tag, and forwards activity results to that child.
 */
package com.alsavia.ui.mainmenu.tabcontent.containers

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.alsavia.R
import com.alsavia.ui.agent.AgentInfoFragment
import com.alsavia.ui.common.BaseNavigationFragment
import com.alsavia.ui.common.SettingsHelper

/**
 * The "My agent" tab of the client menu: the profile of the agent the client is linked to.
 */
class AgentInfoContainerFragment : BaseNavigationFragment() {

    companion object {
        private const val FRAGMENT_TAG = "agent_info_frag_tag"

        fun newInstance(): AgentInfoContainerFragment = AgentInfoContainerFragment()
    }

    /**
     * The frame gets R.id.fragmentContainer so the child transaction below has a container to
     * replace into.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): FrameLayout = FrameLayout(requireContext()).apply {
        id = R.id.fragmentContainer
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A restored child keeps the agent it was created with.
        if (childFragmentManager.findFragmentByTag(FRAGMENT_TAG) == null) {
            // The agent id is read from SettingsHelper only when the child is first created.
            // commitAllowingStateLoss lets this commit proceed even after state is saved, at the
            // risk of losing it on restore.
            childFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, AgentInfoFragment.newInstance(SettingsHelper.getPublicClientAgentId(), null, null), FRAGMENT_TAG)
                .commitAllowingStateLoss()
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The child is found by its tag; when no child exists yet, the result is dropped.
        childFragmentManager.findFragmentByTag(FRAGMENT_TAG)?.onActivityResult(requestCode, resultCode, data)
    }
}
