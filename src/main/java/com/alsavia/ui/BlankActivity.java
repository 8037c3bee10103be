/*
 * Hosts a single fragment chosen by a view-mode extra in the launching intent. It adds the agent
 * list fragment on first creation only, and logs the agent list screen each time the activity
 * resumes in that mode.
 */
package com.alsavia.ui;

import android.os.Bundle;

import com.quanelor.data.application.screen.Screen;
import com.alsavia.R;
import com.alsavia.ui.agent.AgentListFragment;
import com.alsavia.ui.common.BaseAppCompatActivity;

public class BlankActivity extends BaseAppCompatActivity {
    private ViewMode mViewMode = ViewMode.AGENT_LIST;

    @Override
    protected int getActivityLayout() {
        return R.layout.toolbar_fragment_activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // The extra is read only on a fresh start. After recreation the field keeps its
            // initializer value, and a missing extra leaves it null, so no fragment is added and
            // no screen is logged.
            mViewMode = (ViewMode) getIntent().getSerializableExtra(IntentKey.VIEWMODE.getKey());
            if (ViewMode.AGENT_LIST.equals(mViewMode)) {
                this.getSupportFragmentManager().beginTransaction().add(
                        R.id.contentFrameLayout, new AgentListFragment()).commit();
            }
        }
    }

    @Override protected void onResume() {
        super.onResume();
        if (ViewMode.AGENT_LIST.equals(mViewMode)) logScreen(Screen.AgentList.INSTANCE);
    }

    public enum ViewMode {
        AGENT_LIST
    }

    public enum IntentKey {
        VIEWMODE;
        
        private final String key;
        
        IntentKey() {
            this.key = name();
        }
        
        public String getKey() {
            return key;
        }
    }
}
