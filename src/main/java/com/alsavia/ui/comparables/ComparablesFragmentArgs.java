/*
 * Carries one required ComparableConfig argument, kept under the key "COMPARABLES_CONFIG", and
 * converts it to and from a Bundle or a SavedStateHandle. fromBundle and fromSavedStateHandle read
 * and check the value, while the Builder creates instances directly or copies and edits an
 * existing one. Each of these routes rejects a missing or null config with
 * IllegalArgumentException. toBundle and toSavedStateHandle write the value back under the same
 * key, so a round trip returns an equal instance.
 */
package com.alsavia.ui.comparables;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.alsavia.data.ComparableConfig;

import java.io.Serializable;
import java.util.HashMap;

public class ComparablesFragmentArgs implements NavArgs {
  /**
   * Raw map holding at most the single "COMPARABLES_CONFIG" entry, so every getter casts on the
   * way out.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used by the static factories, which fill the map only after the value passes their checks.
   */
  private ComparablesFragmentArgs() {
  }

  private ComparablesFragmentArgs(HashMap argumentsMap) {
    // Copies the Builder's map, so later setter calls on that Builder do not change an instance
    // already built.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static ComparablesFragmentArgs fromBundle(Bundle bundle) {
    ComparablesFragmentArgs __result = new ComparablesFragmentArgs();
    // The bundle must be able to load ComparableConfig with this class's loader before bundle.get
    // can unmarshal it.
    bundle.setClassLoader(ComparablesFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("COMPARABLES_CONFIG")) {
      ComparableConfig comparablesConfig;
      // Runtime type check: when ComparableConfig is neither Parcelable nor Serializable, the
      // method throws before it reads the value.
      if (Parcelable.class.isAssignableFrom(ComparableConfig.class) || Serializable.class.isAssignableFrom(ComparableConfig.class)) {
        comparablesConfig = (ComparableConfig) bundle.get("COMPARABLES_CONFIG");
      } else {
        throw new UnsupportedOperationException(ComparableConfig.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A key that is present but maps to null counts as invalid, the same as a missing key.
      if (comparablesConfig == null) {
        throw new IllegalArgumentException("Argument \"COMPARABLES_CONFIG\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("COMPARABLES_CONFIG", comparablesConfig);
    } else {
      throw new IllegalArgumentException("Required argument \"COMPARABLES_CONFIG\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public static ComparablesFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
    ComparablesFragmentArgs __result = new ComparablesFragmentArgs();
    if (savedStateHandle.contains("COMPARABLES_CONFIG")) {
      ComparableConfig comparablesConfig;
      // Unlike fromBundle, there is no class loader setup or type check; the stored object is
      // returned as it is.
      comparablesConfig = savedStateHandle.get("COMPARABLES_CONFIG");
      if (comparablesConfig == null) {
        throw new IllegalArgumentException("Argument \"COMPARABLES_CONFIG\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("COMPARABLES_CONFIG", comparablesConfig);
    } else {
      throw new IllegalArgumentException("Required argument \"COMPARABLES_CONFIG\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public ComparableConfig getCOMPARABLESCONFIG() {
    // Every public way of creating an instance stores a non-null config, so callers get a value
    // here, not null.
    return (ComparableConfig) arguments.get("COMPARABLES_CONFIG");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("COMPARABLES_CONFIG")) {
      ComparableConfig comparablesConfig = (ComparableConfig) arguments.get("COMPARABLES_CONFIG");
      // Parcelable is tried first; a null value also takes this branch, since casting null
      // succeeds. With no key, the returned Bundle is empty.
      if (Parcelable.class.isAssignableFrom(ComparableConfig.class) || comparablesConfig == null) {
        __result.putParcelable("COMPARABLES_CONFIG", Parcelable.class.cast(comparablesConfig));
      } else if (Serializable.class.isAssignableFrom(ComparableConfig.class)) {
        __result.putSerializable("COMPARABLES_CONFIG", Serializable.class.cast(comparablesConfig));
      } else {
        throw new UnsupportedOperationException(ComparableConfig.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("COMPARABLES_CONFIG")) {
      ComparableConfig comparablesConfig = (ComparableConfig) arguments.get("COMPARABLES_CONFIG");
      // Same branch order as toBundle, but the value is stored in a new SavedStateHandle.
      if (Parcelable.class.isAssignableFrom(ComparableConfig.class) || comparablesConfig == null) {
        __result.set("COMPARABLES_CONFIG", Parcelable.class.cast(comparablesConfig));
      } else if (Serializable.class.isAssignableFrom(ComparableConfig.class)) {
        __result.set("COMPARABLES_CONFIG", Serializable.class.cast(comparablesConfig));
      } else {
        throw new UnsupportedOperationException(ComparableConfig.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ComparablesFragmentArgs that = (ComparablesFragmentArgs)object;
    // Presence of the key is compared first, and the config values are compared only after that.
    if (arguments.containsKey("COMPARABLES_CONFIG") != that.arguments.containsKey("COMPARABLES_CONFIG")) {
      return false;
    }
    if (getCOMPARABLESCONFIG() != null ? !getCOMPARABLESCONFIG().equals(that.getCOMPARABLESCONFIG()) : that.getCOMPARABLESCONFIG() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starts from 1, so a config whose hashCode is 5 gives 31 * 1 + 5 = 36, and a null config
    // gives 31.
    result = 31 * result + (getCOMPARABLESCONFIG() != null ? getCOMPARABLESCONFIG().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ComparablesFragmentArgs{"
        + "COMPARABLESCONFIG=" + getCOMPARABLESCONFIG()
        + "}";
  }

  /**
   * Builds new instances and also copies existing ones so their config can be replaced; each
   * setter rejects null.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(ComparableConfig comparablesConfig) {
      if (comparablesConfig == null) {
        throw new IllegalArgumentException("Argument \"COMPARABLES_CONFIG\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("COMPARABLES_CONFIG", comparablesConfig);
    }

    public Builder(ComparablesFragmentArgs original) {
      // Copies the other instance's map, so changing this Builder leaves the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public ComparablesFragmentArgs build() {
      ComparablesFragmentArgs result = new ComparablesFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    public Builder setCOMPARABLESCONFIG(ComparableConfig comparablesConfig) {
      if (comparablesConfig == null) {
        throw new IllegalArgumentException("Argument \"COMPARABLES_CONFIG\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("COMPARABLES_CONFIG", comparablesConfig);
      return this;
    }

    @SuppressWarnings("unchecked")
    public ComparableConfig getCOMPARABLESCONFIG() {
      return (ComparableConfig) arguments.get("COMPARABLES_CONFIG");
    }
  }
}
