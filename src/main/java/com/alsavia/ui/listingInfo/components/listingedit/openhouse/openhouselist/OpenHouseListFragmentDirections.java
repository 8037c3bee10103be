/*
 * Carries an optional open house from the open house list to the content screen as one navigation
 * action. The action keeps the value in a map and exposes it through a getter and a chained
 * setter. When asked, it writes the value into a Bundle as a Parcelable or a Serializable,
 * depending on which interface OpenHouse implements. Equality, hashing and toString all include
 * the open house and the action id.
 */
package com.alsavia.ui.listingInfo.components.listingedit.openhouse.openhouselist;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.alsavia.R;
import com.quanelor.data.listing.openhouse.OpenHouse;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Static factories for the navigation actions that leave the open house list. The private
 * constructor keeps this class from being instantiated.
 */
public class OpenHouseListFragmentDirections {
  private OpenHouseListFragmentDirections() {
  }

  /**
   * A null open house opens the content screen for a new open house.
   */
  @NonNull
  public static ActionOpenHouseListFragmentToOpenHouseContentFragment actionOpenHouseListFragmentToOpenHouseContentFragment(
      @Nullable OpenHouse openHouse) {
    return new ActionOpenHouseListFragmentToOpenHouseContentFragment(openHouse);
  }

  public static class ActionOpenHouseListFragmentToOpenHouseContentFragment implements NavDirections {
    @NonNull
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionOpenHouseListFragmentToOpenHouseContentFragment(@Nullable OpenHouse openHouse) {
      // Null is stored as a value, so containsKey is true and getArguments still emits the key.
      this.arguments.put("openHouse", openHouse);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionOpenHouseListFragmentToOpenHouseContentFragment setOpenHouse(
        @Nullable OpenHouse openHouse) {
      this.arguments.put("openHouse", openHouse);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("openHouse")) {
        OpenHouse openHouse = (OpenHouse) arguments.get("openHouse");
        // A null value takes the Parcelable branch, so the key is still written.
        if (Parcelable.class.isAssignableFrom(OpenHouse.class) || openHouse == null) {
          __result.putParcelable("openHouse", Parcelable.class.cast(openHouse));
        } else if (Serializable.class.isAssignableFrom(OpenHouse.class)) {
          __result.putSerializable("openHouse", Serializable.class.cast(openHouse));
        } else {
          throw new UnsupportedOperationException(OpenHouse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getActionId() {
      // Resource id naming this action in the navigation graph; equals and hashCode include it.
      return R.id.actionOpenHouseListFragmentToOpenHouseContentFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public OpenHouse getOpenHouse() {
      return (OpenHouse) arguments.get("openHouse");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionOpenHouseListFragmentToOpenHouseContentFragment that = (ActionOpenHouseListFragmentToOpenHouseContentFragment) object;
      // Key presence is compared before the value, as in the other direction classes.
      if (arguments.containsKey("openHouse") != that.arguments.containsKey("openHouse")) {
        return false;
      }
      // Relies on OpenHouse.equals for non-null values; two nulls compare equal.
      if (getOpenHouse() != null ? !getOpenHouse().equals(that.getOpenHouse()) : that.getOpenHouse() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // A null open house contributes 0, so the result is then 31 * 31 + actionId, that is 961 +
      // actionId.
      result = 31 * result + (getOpenHouse() != null ? getOpenHouse().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionOpenHouseListFragmentToOpenHouseContentFragment(actionId=" + getActionId() + "){"
          + "openHouse=" + getOpenHouse()
          + "}";
    }
  }
}
