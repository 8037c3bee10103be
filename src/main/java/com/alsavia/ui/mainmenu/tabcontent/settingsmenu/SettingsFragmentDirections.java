/*
 * Builds the NavDirections objects for the three navigation actions that leave the settings
 * screen. The push-config and general-config actions take no arguments, so each is an
 * ActionOnlyNavDirections around a resource id. The comparables action carries one nullable
 * ComparableConfig. It keeps the config in a map under COMPARABLES_CONFIG and copies it into a
 * Bundle only when getArguments is called. A caller gets that builder from the static factory, may
 * replace the config through the chained setter, and then passes the builder on for navigation.
 */
package com.alsavia.ui.mainmenu.tabcontent.settingsmenu;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.alsavia.R;
import com.alsavia.data.ComparableConfig;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Holds the navigation actions that start from the settings screen. Each method wraps one action
 * id, so the matching action must exist in the navigation graph.
 */
public class SettingsFragmentDirections {
  /**
   * Private, so the class only serves as a holder of static factories.
   */
  private SettingsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSettingsFragmentToPushConfigFragment() {
    return new ActionOnlyNavDirections(R.id.actionSettingsFragmentToPushConfigFragment);
  }

  @NonNull
  public static NavDirections actionSettingsFragmentToGeneralConfigFragment() {
    return new ActionOnlyNavDirections(R.id.actionSettingsFragmentToGeneralConfigFragment);
  }

  /**
   * Unlike the other two factories, this one returns the concrete builder type, so the caller can
   * still reach setCOMPARABLESCONFIG before navigating.
   */
  @NonNull
  public static ActionSettingsFragmentToComparablesFragment actionSettingsFragmentToComparablesFragment(
      @Nullable ComparableConfig COMPARABLESCONFIG) {
    return new ActionSettingsFragmentToComparablesFragment(COMPARABLESCONFIG);
  }

  public static class ActionSettingsFragmentToComparablesFragment implements NavDirections {
    /**
     * Raw map from argument key to value. The only constructor always puts the key, so
     * getArguments always emits COMPARABLES_CONFIG, possibly with a null value.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionSettingsFragmentToComparablesFragment(@Nullable ComparableConfig COMPARABLESCONFIG) {
      this.arguments.put("COMPARABLES_CONFIG", COMPARABLESCONFIG);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionSettingsFragmentToComparablesFragment setCOMPARABLESCONFIG(
        @Nullable ComparableConfig COMPARABLESCONFIG) {
      // Overwrites the value stored by the constructor; returning this lets the call chain
      // straight after the factory.
      this.arguments.put("COMPARABLES_CONFIG", COMPARABLESCONFIG);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("COMPARABLES_CONFIG")) {
        ComparableConfig COMPARABLESCONFIG = (ComparableConfig) arguments.get("COMPARABLES_CONFIG");
        // The null check is ORed with the Parcelable test, so a null config still goes through
        // putParcelable and is stored as a null entry instead of reaching the exception branch.
        // The branch is chosen by the declared type ComparableConfig, not by the runtime object.
        if (Parcelable.class.isAssignableFrom(ComparableConfig.class) || COMPARABLESCONFIG == null) {
          __result.putParcelable("COMPARABLES_CONFIG", Parcelable.class.cast(COMPARABLESCONFIG));
        } else if (Serializable.class.isAssignableFrom(ComparableConfig.class)) {
          __result.putSerializable("COMPARABLES_CONFIG", Serializable.class.cast(COMPARABLESCONFIG));
        } else {
          // Reached only when the config is non-null and ComparableConfig implements neither
          // Parcelable nor Serializable.
          throw new UnsupportedOperationException(ComparableConfig.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.actionSettingsFragmentToComparablesFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public ComparableConfig getCOMPARABLESCONFIG() {
      return (ComparableConfig) arguments.get("COMPARABLES_CONFIG");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionSettingsFragmentToComparablesFragment that = (ActionSettingsFragmentToComparablesFragment) object;
      // Key presence is compared before the values, so an action whose key holds null would differ
      // from one where the key is absent.
      if (arguments.containsKey("COMPARABLES_CONFIG") != that.arguments.containsKey("COMPARABLES_CONFIG")) {
        return false;
      }
      // Null-safe comparison that delegates to ComparableConfig.equals; two null configs count as
      // equal.
      if (getCOMPARABLESCONFIG() != null ? !getCOMPARABLESCONFIG().equals(that.getCOMPARABLESCONFIG()) : that.getCOMPARABLESCONFIG() != null) {
        return false;
      }
      return getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Combines the config hash and the action id with the multiply-by-31 pattern, so hashing
      // covers the same fields as equals; a null config contributes 0.
      result = 31 * result + (getCOMPARABLESCONFIG() != null ? getCOMPARABLESCONFIG().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSettingsFragmentToComparablesFragment(actionId=" + getActionId() + "){"
          + "COMPARABLESCONFIG=" + getCOMPARABLESCONFIG()
          + "}";
    }
  }
}
