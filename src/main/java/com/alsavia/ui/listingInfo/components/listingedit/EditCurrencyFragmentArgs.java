/*
 * Wraps the single mandatory argument listingEditConfig and moves it between Android's Bundle and
 * SavedStateHandle forms. fromBundle and fromSavedStateHandle validate and load it, and the
 * Builder creates or edits an argument set before build freezes a copy. toBundle and
 * toSavedStateHandle serialize it back under the same key. One private map is the sole shared
 * state behind the getter, equals, hashCode and toString.
 */
package com.alsavia.ui.listingInfo.components.listingedit;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

@SuppressWarnings("unused")
public class EditCurrencyFragmentArgs implements NavArgs {
    /**
     * Keyed by the argument name, with one possible entry. Each public way of obtaining an
     * instance stores a non-null value or throws first.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Used only by the two factories, which fill the map or throw before the instance escapes.
     */
    private EditCurrencyFragmentArgs() {
    }

    private EditCurrencyFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    public static EditCurrencyFragmentArgs fromBundle(Bundle bundle) {
        EditCurrencyFragmentArgs __result = new EditCurrencyFragmentArgs();
        // Setting the loader before reading is required so unparcelling can find the app's
        // ListingEditConfig class; reading first could use a loader that lacks it.
        bundle.setClassLoader(EditCurrencyFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("listingEditConfig")) {
            // Decided from the type alone, not the stored value. If ListingEditConfig implemented
            // neither interface, no Bundle could hold it, and the method throws
            // UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(ListingEditConfig.class) || Serializable.class.isAssignableFrom(ListingEditConfig.class)) {
                ListingEditConfig listingEditConfig = (ListingEditConfig) bundle.get("listingEditConfig");
                // A key that is present but mapped to null is rejected here. A key that is missing
                // entirely is rejected by the else branch further down.
                if (listingEditConfig == null) {
                    throw new IllegalArgumentException("Argument \"listingEditConfig\" is marked as non-null but was passed a null value.");
                }
                __result.arguments.put("listingEditConfig", listingEditConfig);
            } else {
                throw new UnsupportedOperationException(ListingEditConfig.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"listingEditConfig\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public static EditCurrencyFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
        EditCurrencyFragmentArgs __result = new EditCurrencyFragmentArgs();
        if (savedStateHandle.contains("listingEditConfig")) {
            // The handle's generic get needs no class loader. A value of the wrong type would
            // raise ClassCastException when it is assigned here.
            ListingEditConfig listingEditConfig = savedStateHandle.get("listingEditConfig");
            if (listingEditConfig == null) {
                throw new IllegalArgumentException("Argument \"listingEditConfig\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("listingEditConfig", listingEditConfig);
        } else {
            throw new IllegalArgumentException("Required argument \"listingEditConfig\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public ListingEditConfig getListingEditConfig() {
        // Instances from the factories or the Builder always hold the key, so this is non-null for
        // them.
        return (ListingEditConfig) arguments.get("listingEditConfig");
    }

    @SuppressWarnings("unchecked")
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // When the map is empty, the result is an empty Bundle, which fromBundle would then refuse
        // as missing the argument.
        if (arguments.containsKey("listingEditConfig")) {
            ListingEditConfig listingEditConfig = (ListingEditConfig) arguments.get("listingEditConfig");
            // The order matters: a Parcelable class goes through putParcelable even if it is also
            // Serializable, and a null value also lands here. putSerializable is the fallback.
            if (Parcelable.class.isAssignableFrom(ListingEditConfig.class) || listingEditConfig == null) {
                __result.putParcelable("listingEditConfig", Parcelable.class.cast(listingEditConfig));
            } else if (Serializable.class.isAssignableFrom(ListingEditConfig.class)) {
                __result.putSerializable("listingEditConfig", Serializable.class.cast(listingEditConfig));
            } else {
                throw new UnsupportedOperationException(ListingEditConfig.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("listingEditConfig")) {
            ListingEditConfig listingEditConfig = (ListingEditConfig) arguments.get("listingEditConfig");
            // Writes with the same Parcelable-first choice as toBundle, so the key round-trips
            // through fromSavedStateHandle.
            if (Parcelable.class.isAssignableFrom(ListingEditConfig.class) || listingEditConfig == null) {
                __result.set("listingEditConfig", Parcelable.class.cast(listingEditConfig));
            } else if (Serializable.class.isAssignableFrom(ListingEditConfig.class)) {
                __result.set("listingEditConfig", Serializable.class.cast(listingEditConfig));
            } else {
                throw new UnsupportedOperationException(ListingEditConfig.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
        EditCurrencyFragmentArgs that = (EditCurrencyFragmentArgs) object;
        // Checking key presence first separates an instance storing null from one with no entry,
        // even though their getters both return null.
        if (arguments.containsKey("listingEditConfig") != that.arguments.containsKey("listingEditConfig")) {
            return false;
        }
        if (getListingEditConfig() != null ? !getListingEditConfig().equals(that.getListingEditConfig()) : that.getListingEditConfig() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Example: with a config hash of 7, the result is 31 * 1 + 7 = 38. With no config it is
        // 31, matching the null case in equals.
        result = 31 * result + (getListingEditConfig() != null ? getListingEditConfig().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "EditCurrencyFragmentArgs{"
                + "listingEditConfig=" + getListingEditConfig()
                + "}";
    }

    /**
     * Accumulates arguments before build. Both constructors and the setter refuse null, so a built
     * instance always holds a non-null config.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(EditCurrencyFragmentArgs original) {
            // Copies entries from the original, so setters on this Builder leave the original
            // untouched.
            this.arguments.putAll(original.arguments);
        }

        public Builder(ListingEditConfig listingEditConfig) {
            if (listingEditConfig == null) {
                throw new IllegalArgumentException("Argument \"listingEditConfig\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("listingEditConfig", listingEditConfig);
        }

        public EditCurrencyFragmentArgs build() {
            // The constructor copies this map, so building twice with a change in between yields
            // two independent instances.
            EditCurrencyFragmentArgs result = new EditCurrencyFragmentArgs(arguments);
            return result;
        }

        @SuppressWarnings("unchecked")
        public Builder setListingEditConfig(ListingEditConfig listingEditConfig) {
            if (listingEditConfig == null) {
                throw new IllegalArgumentException("Argument \"listingEditConfig\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("listingEditConfig", listingEditConfig);
            return this;
        }

        @SuppressWarnings("unchecked")
        public ListingEditConfig getListingEditConfig() {
            return (ListingEditConfig) arguments.get("listingEditConfig");
        }
    }
}
