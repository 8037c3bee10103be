package com.alsavia.ui.mainmenu.tabcontent.moremenu;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.alsavia.R;

/**
 * Holds the navigation actions that start from the agent more-menu screen. Each method wraps one
 * action id, so the matching action must exist in the navigation graph.
 */
public class MoreMenuAgentFragmentDirections {
  private MoreMenuAgentFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionMoreMenuFragmentToAgentMainFragment() {
    return new ActionOnlyNavDirections(R.id.actionMoreMenuFragmentToAgentMainFragment);
  }

  @NonNull
  public static NavDirections actionMoreMenuFragmentToCalculatorFragment() {
    return new ActionOnlyNavDirections(R.id.actionMoreMenuFragmentToCalculatorFragment);
  }

  @NonNull
  public static NavDirections actionMoreMenuFragmentToSettingNavGraph() {
    return new ActionOnlyNavDirections(R.id.actionMoreMenuFragmentToSettingNavGraph);
  }

  @NonNull
  public static NavDirections actionMoreMenuFragmentToSupportFragment() {
    return new ActionOnlyNavDirections(R.id.actionMoreMenuFragmentToSupportFragment);
  }
}
