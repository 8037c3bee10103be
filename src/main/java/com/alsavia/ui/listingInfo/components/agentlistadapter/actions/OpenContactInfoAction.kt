/*
 * Navigates to the profile information screen for one agent, building the argument bundle from the
 * agent's board id and names with the AGENT type and a false flag.
 */
package com.alsavia.ui.listingInfo.components.agentlistadapter.actions

import androidx.navigation.NavController
import com.quanelor.data.user.agent.Agent
import com.alsavia.R
import com.alsavia.ui.common.animation.buildNavOption
import com.alsavia.ui.profile.ProfileInfoFragment
import com.alsavia.ui.profile.ProfileInformationActivity

class OpenContactInfoAction(private val navController: NavController) {

    fun startAction(agent: Agent) {
        val bundle = ProfileInformationActivity.getBundle(
            agent.boardAgentId,
            ProfileInformationActivity.Type.AGENT,
            agent.firstName,
            agent.lastName,
            false
        )

        // Marks the id in the bundle as a board profile id, which matches the boardAgentId passed
        // to getBundle above.
        bundle.putString(ProfileInfoFragment.ArgumentKey.ID_TYPE.key, ProfileInfoFragment.IdTypeKey.BOARD_PROFILE_ID.key)
        navController.navigate(R.id.profileInformationActivity, bundle, buildNavOption())
    }
}
