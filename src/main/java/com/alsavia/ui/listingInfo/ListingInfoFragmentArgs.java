/*
 * Holds and converts the single String argument "listingInfoConfig" for the listing info screen,
 * which must be present and non-null. fromBundle and fromSavedStateHandle read it into the private
 * map and throw IllegalArgumentException when the key is absent or maps to null. toBundle and
 * toSavedStateHandle write it back under the same key. The nested Builder keeps its own map and
 * copies it into a new instance on build, so one builder can produce several independent
 * instances.
 */
package com.alsavia.ui.listingInfo;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ListingInfoFragmentArgs implements NavArgs {
  @NonNull
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private ListingInfoFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ListingInfoFragmentArgs(@NonNull HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ListingInfoFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ListingInfoFragmentArgs __result = new ListingInfoFragmentArgs();
    // Set before any read so that values unparcelled from the bundle resolve their classes through
    // this class's loader.
    bundle.setClassLoader(ListingInfoFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("listingInfoConfig")) {
      String listingInfoConfig;
      listingInfoConfig = bundle.getString("listingInfoConfig");
      // A key that is present but holds null is rejected just like a missing key, only with a
      // different message.
      if (listingInfoConfig == null) {
        throw new IllegalArgumentException("Argument \"listingInfoConfig\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("listingInfoConfig", listingInfoConfig);
    } else {
      throw new IllegalArgumentException("Required argument \"listingInfoConfig\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ListingInfoFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    ListingInfoFragmentArgs __result = new ListingInfoFragmentArgs();
    // Same presence and null rules as fromBundle, but read from the SavedStateHandle, with no
    // class-loader step.
    if (savedStateHandle.contains("listingInfoConfig")) {
      String listingInfoConfig;
      listingInfoConfig = savedStateHandle.get("listingInfoConfig");
      if (listingInfoConfig == null) {
        throw new IllegalArgumentException("Argument \"listingInfoConfig\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("listingInfoConfig", listingInfoConfig);
    } else {
      throw new IllegalArgumentException("Required argument \"listingInfoConfig\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public String getListingInfoConfig() {
    return (String) arguments.get("listingInfoConfig");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Writes the key only when the map holds it; instances from the factories or the Builder
    // always hold it, so fromBundle(toBundle()) rebuilds an equal object.
    if (arguments.containsKey("listingInfoConfig")) {
      String listingInfoConfig = (String) arguments.get("listingInfoConfig");
      __result.putString("listingInfoConfig", listingInfoConfig);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("listingInfoConfig")) {
      String listingInfoConfig = (String) arguments.get("listingInfoConfig");
      __result.set("listingInfoConfig", listingInfoConfig);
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
    ListingInfoFragmentArgs that = (ListingInfoFragmentArgs) object;
    // Presence is compared first, so an instance lacking the key never equals one holding it, even
    // though the getter would return null for the missing key.
    if (arguments.containsKey("listingInfoConfig") != that.arguments.containsKey("listingInfoConfig")) {
      return false;
    }
    if (getListingInfoConfig() != null ? !getListingInfoConfig().equals(that.getListingInfoConfig()) : that.getListingInfoConfig() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With result starting at 1, a config of "a" (hash 97) gives 31 + 97 = 128, and a null config
    // gives 31.
    result = 31 * result + (getListingInfoConfig() != null ? getListingInfoConfig().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ListingInfoFragmentArgs{"
        + "listingInfoConfig=" + getListingInfoConfig()
        + "}";
  }

  public static final class Builder {
    @NonNull
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull ListingInfoFragmentArgs original) {
      // Copies the entries, so later setter calls on this builder leave the original instance
      // unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String listingInfoConfig) {
      if (listingInfoConfig == null) {
        throw new IllegalArgumentException("Argument \"listingInfoConfig\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("listingInfoConfig", listingInfoConfig);
    }

    @NonNull
    public ListingInfoFragmentArgs build() {
      // The private constructor copies the map again, so setters called after build do not reach
      // the returned instance.
      ListingInfoFragmentArgs result = new ListingInfoFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setListingInfoConfig(@NonNull String listingInfoConfig) {
      if (listingInfoConfig == null) {
        throw new IllegalArgumentException("Argument \"listingInfoConfig\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("listingInfoConfig", listingInfoConfig);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getListingInfoConfig() {
      return (String) arguments.get("listingInfoConfig");
    }
  }
}
