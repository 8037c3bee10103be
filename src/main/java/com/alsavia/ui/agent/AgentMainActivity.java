/*
 * Hosts the agent main fragment in a layout with a searchable toolbar and logs the agent list
 * screen on each resume. The fragment is added under a fixed tag only on first creation, and the
 * same tag finds it again when results are forwarded.
 */
package com.alsavia.ui.agent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.quanelor.data.application.screen.Screen;
import com.alsavia.R;
import com.alsavia.ui.common.BaseAppCompatActivity;

public class AgentMainActivity extends BaseAppCompatActivity {
    private static final String AGENT_MAIN_FRAG_TAG = "agent_main_frag";

    @Override
    protected int getActivityLayout() {
        return R.layout.toolbar_searchable_fragment_activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Fragment fragment = getSupportFragmentManager().findFragmentByTag(AGENT_MAIN_FRAG_TAG);

        // After recreation the fragment manager has already restored the tagged fragment, so
        // adding another here would duplicate it.
        if (fragment == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.contentFrameLayout, AgentMainFragment.newInstance(), AGENT_MAIN_FRAG_TAG).commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        logScreen(Screen.AgentList.INSTANCE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Only successful results of the agent details request are passed to the tagged fragment.
            if (requestCode == AgentMainFragment.OPEN_AGENT_DETAILS_REQUEST_CODE) {
                AgentMainFragment agentMainFragment = (AgentMainFragment) getSupportFragmentManager().findFragmentByTag(AgentMainActivity.AGENT_MAIN_FRAG_TAG);
                if (agentMainFragment != null) {
                    agentMainFragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
        // The base handling runs for every result, including those already forwarded above.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
