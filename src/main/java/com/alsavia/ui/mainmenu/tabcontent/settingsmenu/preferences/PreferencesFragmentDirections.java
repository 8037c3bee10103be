/*
 * Builds the single navigation action from the preferences screen to the listing status picker.
 * The action carries a required String array of initially selected keys. The array is checked for
 * null when the builder is created and when it is replaced, kept in a map, and copied into a
 * Bundle as a string array by getArguments. Equality and hashing compare the array contents rather
 * than the array reference.
 */
package com.alsavia.ui.mainmenu.tabcontent.settingsmenu.preferences;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.alsavia.R;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Holds the navigation actions that start from the preferences screen.
 */
public class PreferencesFragmentDirections {
  /**
   * Private, so the class only serves as a holder of the static factory.
   */
  private PreferencesFragmentDirections() {
  }

  /**
   * The keys are mandatory here, so every action built this way carries them from the start.
   */
  @NonNull
  public static ActionPreferencesFragmentToListingStatusPickerContainerFragment actionPreferencesFragmentToListingStatusPickerContainerFragment(
      @NonNull String[] initialSelectionKeys) {
    return new ActionPreferencesFragmentToListingStatusPickerContainerFragment(initialSelectionKeys);
  }

  public static class ActionPreferencesFragmentToListingStatusPickerContainerFragment implements NavDirections {
    /**
     * Raw map from argument name to value; the constructor always fills initialSelectionKeys, so
     * getArguments always emits it.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPreferencesFragmentToListingStatusPickerContainerFragment(
        @NonNull String[] initialSelectionKeys) {
      // Runtime guard behind the NonNull annotation: a null passed from Java fails here with
      // IllegalArgumentException before it can reach the map.
      if (initialSelectionKeys == null) {
        throw new IllegalArgumentException("Argument \"initialSelectionKeys\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("initialSelectionKeys", initialSelectionKeys);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPreferencesFragmentToListingStatusPickerContainerFragment setInitialSelectionKeys(
        @NonNull String[] initialSelectionKeys) {
      if (initialSelectionKeys == null) {
        throw new IllegalArgumentException("Argument \"initialSelectionKeys\" is marked as non-null but was passed a null value.");
      }
      // Stores the caller's array reference itself, so later changes to that array are seen by
      // this action.
      this.arguments.put("initialSelectionKeys", initialSelectionKeys);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("initialSelectionKeys")) {
        String[] initialSelectionKeys = (String[]) arguments.get("initialSelectionKeys");
        // An empty array is passed through as is; only null is rejected, and that happens earlier.
        __result.putStringArray("initialSelectionKeys", initialSelectionKeys);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.actionPreferencesFragmentToListingStatusPickerContainerFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String[] getInitialSelectionKeys() {
      return (String[]) arguments.get("initialSelectionKeys");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionPreferencesFragmentToListingStatusPickerContainerFragment that = (ActionPreferencesFragmentToListingStatusPickerContainerFragment) object;
      if (arguments.containsKey("initialSelectionKeys") != that.arguments.containsKey("initialSelectionKeys")) {
        return false;
      }
      // Arrays.equals compares element by element, so two actions built from different arrays
      // holding the same keys are equal.
      if (!Arrays.equals(getInitialSelectionKeys(), that.getInitialSelectionKeys())) {
        return false;
      }
      return getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Arrays.hashCode hashes the contents, which keeps hashCode consistent with the
      // content-based equals.
      result = 31 * result + Arrays.hashCode(getInitialSelectionKeys());
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Concatenating a Java array prints its type and identity hash, not the keys it holds.
      return "ActionPreferencesFragmentToListingStatusPickerContainerFragment(actionId=" + getActionId() + "){"
          + "initialSelectionKeys=" + getInitialSelectionKeys()
          + "}";
    }
  }
}
