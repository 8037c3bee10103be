/*
 * Carries the one required argument of the listing status picker container screen, an array of
 * initial selection key strings, between a navigation Bundle or SavedStateHandle and a typed
 * object. Values live in a private map keyed by the argument name. fromBundle and
 * fromSavedStateHandle fill that map and reject a missing or null array with
 * IllegalArgumentException, while toBundle and toSavedStateHandle copy it back out under the same
 * key. The nested Builder keeps its own map, starting either from an existing instance or from a
 * non-null array, and build hands that map to the private constructor, which copies the entries.
 */
package com.alsavia.ui.mainmenu.tabcontent.settingsmenu.preferences.picker;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.Arrays;
import java.util.HashMap;

public class ListingStatusPickerContainerFragmentArgs implements NavArgs {
    /**
     * Raw map from argument name to value. The only key used is "initialSelectionKeys", so every
     * reader casts the stored object back to String[].
     */
    private final HashMap arguments = new HashMap();

    private ListingStatusPickerContainerFragmentArgs() {
    }

    private ListingStatusPickerContainerFragmentArgs(HashMap argumentsMap) {
        // Copies the builder's entries, so later setter calls on the builder do not change an
        // instance already built. The array object itself is shared, not duplicated.
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    public static ListingStatusPickerContainerFragmentArgs fromBundle(@NonNull Bundle bundle) {
        ListingStatusPickerContainerFragmentArgs __result = new ListingStatusPickerContainerFragmentArgs();
        // Sets the class loader before any value is read, so the Bundle can unparcel its contents
        // with this app's classes.
        bundle.setClassLoader(ListingStatusPickerContainerFragmentArgs.class.getClassLoader());
        // An absent key and a present key holding null both throw, because there is no default. An
        // empty array passes both checks.
        if (bundle.containsKey("initialSelectionKeys")) {
            String[] initialSelectionKeys;
            initialSelectionKeys = bundle.getStringArray("initialSelectionKeys");
            if (initialSelectionKeys == null) {
                throw new IllegalArgumentException("Argument \"initialSelectionKeys\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("initialSelectionKeys", initialSelectionKeys);
        } else {
            throw new IllegalArgumentException("Required argument \"initialSelectionKeys\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    public static ListingStatusPickerContainerFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        ListingStatusPickerContainerFragmentArgs __result = new ListingStatusPickerContainerFragmentArgs();
        // Applies the same checks as fromBundle. get returns whatever object was stored under the
        // key, and the assignment casts it to String[].
        if (savedStateHandle.contains("initialSelectionKeys")) {
            String[] initialSelectionKeys;
            initialSelectionKeys = savedStateHandle.get("initialSelectionKeys");
            if (initialSelectionKeys == null) {
                throw new IllegalArgumentException("Argument \"initialSelectionKeys\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("initialSelectionKeys", initialSelectionKeys);
        } else {
            throw new IllegalArgumentException("Required argument \"initialSelectionKeys\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    public String[] getInitialSelectionKeys() {
        // Returns the same array reference that was stored, so changes to its elements show
        // through this object.
        return (String[]) arguments.get("initialSelectionKeys");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // Every instance made by the factory methods or a Builder holds this key, so the array is
        // copied out each time.
        if (arguments.containsKey("initialSelectionKeys")) {
            String[] initialSelectionKeys = (String[]) arguments.get("initialSelectionKeys");
            __result.putStringArray("initialSelectionKeys", initialSelectionKeys);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("initialSelectionKeys")) {
            String[] initialSelectionKeys = (String[]) arguments.get("initialSelectionKeys");
            __result.set("initialSelectionKeys", initialSelectionKeys);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ListingStatusPickerContainerFragmentArgs that = (ListingStatusPickerContainerFragmentArgs) object;
        // Instances differ when only one of them holds the key. Otherwise the two arrays are
        // compared through their equals method.
        if (arguments.containsKey("initialSelectionKeys") != that.arguments.containsKey("initialSelectionKeys")) {
            return false;
        }
        if (getInitialSelectionKeys() != null ? !getInitialSelectionKeys().equals(that.getInitialSelectionKeys()) : that.getInitialSelectionKeys() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Hashes the array's contents, starting from 1 and multiplying by 31. For an empty array,
        // Arrays.hashCode gives 1, so the result is 31 * 1 + 1 = 32.
        result = 31 * result + Arrays.hashCode(getInitialSelectionKeys());
        return result;
    }

    @Override
    public String toString() {
        return "ListingStatusPickerContainerFragmentArgs{"
                + "initialSelectionKeys=" + getInitialSelectionKeys()
                + "}";
    }

    /**
     * Builds a new argument set, or a changed copy of an existing one, working on its own copy of
     * the entries.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(ListingStatusPickerContainerFragmentArgs original) {
            // Copies the entries of an existing instance, so values can be changed here without
            // touching that instance.
            this.arguments.putAll(original.arguments);
        }

        /**
         * The array is required at construction, so build never yields an instance without the
         * key.
         */
        public Builder(@NonNull String[] initialSelectionKeys) {
            if (initialSelectionKeys == null) {
                throw new IllegalArgumentException("Argument \"initialSelectionKeys\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("initialSelectionKeys", initialSelectionKeys);
        }

        @NonNull
        public ListingStatusPickerContainerFragmentArgs build() {
            ListingStatusPickerContainerFragmentArgs result = new ListingStatusPickerContainerFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setInitialSelectionKeys(@NonNull String[] initialSelectionKeys) {
            if (initialSelectionKeys == null) {
                throw new IllegalArgumentException("Argument \"initialSelectionKeys\" is marked as non-null but was passed a null value.");
            }
            // Replaces any earlier array and returns this builder for chaining.
            this.arguments.put("initialSelectionKeys", initialSelectionKeys);
            return this;
        }

        @NonNull
        public String[] getInitialSelectionKeys() {
            return (String[]) arguments.get("initialSelectionKeys");
        }
    }
}
