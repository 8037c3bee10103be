/*
 * Builds navigation directions for the destinations reachable from the more menu. Each static
 * factory wraps one action resource id in an ActionOnlyNavDirections, which carries no arguments,
 * so a caller can hand it straight to a NavController. The class keeps no state.
 */
package com.alsavia.ui.mainmenu.tabcontent.moremenu;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.alsavia.R;

public class MoreMenuClientFragmentDirections {
  /**
   * The private constructor stops instantiation, so the class is used only through its static
   * factories.
   */
  private MoreMenuClientFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionMoreMenuFragmentToCalculatorFragment() {
    // The action id must exist in the navigation graph that the current NavController uses, or
    // navigating with this direction fails at run time.
    return new ActionOnlyNavDirections(R.id.actionMoreMenuFragmentToCalculatorFragment);
  }

  @NonNull
  public static NavDirections actionMoreMenuFragmentToAgentMainFragment() {
    return new ActionOnlyNavDirections(R.id.actionMoreMenuFragmentToAgentMainFragment);
  }

  @NonNull
  public static NavDirections actionMoreMenuFragmentToPushConfigFragment() {
    return new ActionOnlyNavDirections(R.id.actionMoreMenuFragmentToPushConfigFragment);
  }

  @NonNull
  public static NavDirections actionMoreMenuFragmentToGeneralConfigFragment() {
    return new ActionOnlyNavDirections(R.id.actionMoreMenuFragmentToGeneralConfigFragment);
  }

  @NonNull
  public static NavDirections actionMoreMenuFragmentToSupportFragment() {
    return new ActionOnlyNavDirections(R.id.actionMoreMenuFragmentToSupportFragment);
  }
}
