/*
 * Holds two required string navigation arguments, matrixEditUrl and listingAddress, in a map keyed
 * by argument name. fromBundle and fromSavedStateHandle read and validate them, throwing
 * IllegalArgumentException when a key is absent or its value is null. toBundle and
 * toSavedStateHandle write the values back under the same keys. Builder creates instances from two
 * values, or copies an existing instance and replaces values one at a time. Every construction
 * path puts both keys, so each instance always holds both values.
 */
package com.alsavia.ui.listingInfo.matrixedit;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ListingInfoMatrixEditFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to String value; it is filled only by the factories and by Builder.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Left empty; each factory fills the map afterwards or throws.
   */
  private ListingInfoMatrixEditFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ListingInfoMatrixEditFragmentArgs(HashMap argumentsMap) {
    // Copies the entries, so later Builder changes do not reach an instance that is already built.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ListingInfoMatrixEditFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ListingInfoMatrixEditFragmentArgs __result = new ListingInfoMatrixEditFragmentArgs();
    // Sets this class's loader on the bundle before any values are read from it.
    bundle.setClassLoader(ListingInfoMatrixEditFragmentArgs.class.getClassLoader());
    // An absent key and a null value both fail, each with its own message, and matrixEditUrl is
    // checked before listingAddress.
    if (bundle.containsKey("matrixEditUrl")) {
      String matrixEditUrl;
      matrixEditUrl = bundle.getString("matrixEditUrl");
      if (matrixEditUrl == null) {
        throw new IllegalArgumentException("Argument \"matrixEditUrl\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("matrixEditUrl", matrixEditUrl);
    } else {
      throw new IllegalArgumentException("Required argument \"matrixEditUrl\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("listingAddress")) {
      String listingAddress;
      listingAddress = bundle.getString("listingAddress");
      if (listingAddress == null) {
        throw new IllegalArgumentException("Argument \"listingAddress\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("listingAddress", listingAddress);
    } else {
      throw new IllegalArgumentException("Required argument \"listingAddress\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ListingInfoMatrixEditFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    ListingInfoMatrixEditFragmentArgs __result = new ListingInfoMatrixEditFragmentArgs();
    // Applies the same rules as fromBundle, reading from a SavedStateHandle instead.
    if (savedStateHandle.contains("matrixEditUrl")) {
      String matrixEditUrl;
      matrixEditUrl = savedStateHandle.get("matrixEditUrl");
      if (matrixEditUrl == null) {
        throw new IllegalArgumentException("Argument \"matrixEditUrl\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("matrixEditUrl", matrixEditUrl);
    } else {
      throw new IllegalArgumentException("Required argument \"matrixEditUrl\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("listingAddress")) {
      String listingAddress;
      listingAddress = savedStateHandle.get("listingAddress");
      if (listingAddress == null) {
        throw new IllegalArgumentException("Argument \"listingAddress\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("listingAddress", listingAddress);
    } else {
      throw new IllegalArgumentException("Required argument \"listingAddress\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getMatrixEditUrl() {
    // Never null, because every instance holds both keys with non-null values.
    return (String) arguments.get("matrixEditUrl");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getListingAddress() {
    return (String) arguments.get("listingAddress");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Writes only keys present in the map; since both are always present, both are always written.
    if (arguments.containsKey("matrixEditUrl")) {
      String matrixEditUrl = (String) arguments.get("matrixEditUrl");
      __result.putString("matrixEditUrl", matrixEditUrl);
    }
    if (arguments.containsKey("listingAddress")) {
      String listingAddress = (String) arguments.get("listingAddress");
      __result.putString("listingAddress", listingAddress);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Builds a new handle holding just these two entries.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("matrixEditUrl")) {
      String matrixEditUrl = (String) arguments.get("matrixEditUrl");
      __result.set("matrixEditUrl", matrixEditUrl);
    }
    if (arguments.containsKey("listingAddress")) {
      String listingAddress = (String) arguments.get("listingAddress");
      __result.set("listingAddress", listingAddress);
    }
    return __result;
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
    ListingInfoMatrixEditFragmentArgs that = (ListingInfoMatrixEditFragmentArgs) object;
    // Compares the presence of each key first, then its value, handling null on either side.
    if (arguments.containsKey("matrixEditUrl") != that.arguments.containsKey("matrixEditUrl")) {
      return false;
    }
    if (getMatrixEditUrl() != null ? !getMatrixEditUrl().equals(that.getMatrixEditUrl()) : that.getMatrixEditUrl() != null) {
      return false;
    }
    if (arguments.containsKey("listingAddress") != that.arguments.containsKey("listingAddress")) {
      return false;
    }
    if (getListingAddress() != null ? !getListingAddress().equals(that.getListingAddress()) : that.getListingAddress() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Combines the two values with the usual multiplier of 31, with null counting as 0, so equal
    // instances hash equally.
    result = 31 * result + (getMatrixEditUrl() != null ? getMatrixEditUrl().hashCode() : 0);
    result = 31 * result + (getListingAddress() != null ? getListingAddress().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ListingInfoMatrixEditFragmentArgs{"
        + "matrixEditUrl=" + getMatrixEditUrl()
        + ", listingAddress=" + getListingAddress()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull ListingInfoMatrixEditFragmentArgs original) {
      // Copies the original's map, so setters on this builder leave the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String matrixEditUrl, @NonNull String listingAddress) {
      // Checks each value before storing it, so an exception leaves no half-filled builder in use.
      if (matrixEditUrl == null) {
        throw new IllegalArgumentException("Argument \"matrixEditUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("matrixEditUrl", matrixEditUrl);
      if (listingAddress == null) {
        throw new IllegalArgumentException("Argument \"listingAddress\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("listingAddress", listingAddress);
    }

    @NonNull
    public ListingInfoMatrixEditFragmentArgs build() {
      // The constructor copies this map, so the builder can be reused after build without
      // affecting the result.
      ListingInfoMatrixEditFragmentArgs result = new ListingInfoMatrixEditFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setMatrixEditUrl(@NonNull String matrixEditUrl) {
      // Rejects null, keeping the invariant that both values are non-null; returns the builder for
      // chaining.
      if (matrixEditUrl == null) {
        throw new IllegalArgumentException("Argument \"matrixEditUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("matrixEditUrl", matrixEditUrl);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setListingAddress(@NonNull String listingAddress) {
      if (listingAddress == null) {
        throw new IllegalArgumentException("Argument \"listingAddress\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("listingAddress", listingAddress);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public String getMatrixEditUrl() {
      // Reads the builder's current map, so it reflects any setter calls made so far.
      return (String) arguments.get("matrixEditUrl");
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public String getListingAddress() {
      return (String) arguments.get("listingAddress");
    }
  }
}
