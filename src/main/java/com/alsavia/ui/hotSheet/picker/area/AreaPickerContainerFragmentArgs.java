/*
 * Holds the three arguments the area picker screen requires, a city, the current selection string
 * and a selection limit, and converts them between a Bundle, a SavedStateHandle and typed getters.
 * fromBundle and fromSavedStateHandle read each key in turn and throw if a key is missing or a
 * string is null, so every instance holds all three keys. toBundle and toSavedStateHandle write
 * the same keys back, which lets values make a round trip. The nested Builder copies or creates a
 * map, allows edits, and hands that map to a new instance through the private map constructor,
 * which copies it.
 */
package com.alsavia.ui.hotSheet.picker.area;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * The class has no setters, so changing a value means building a new instance through Builder.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class AreaPickerContainerFragmentArgs implements NavArgs {
    // Keyed by argument name with boxed values; every way of creating an instance either fills all
    // three keys or throws, so the getters can read without checks.
    private final HashMap arguments = new HashMap();

    // Used only by the two static factories, which fill the map before returning the instance.
    private AreaPickerContainerFragmentArgs() {
    }

    // Copies the builder's map, so later builder edits do not change an instance that is already
    // built.
    private AreaPickerContainerFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    public static AreaPickerContainerFragmentArgs fromBundle(@NonNull Bundle bundle) {
        AreaPickerContainerFragmentArgs __result = new AreaPickerContainerFragmentArgs();
        // The bundle's class loader is set before any key is read, so unparcelling uses the loader
        // of this class.
        bundle.setClassLoader(AreaPickerContainerFragmentArgs.class.getClassLoader());
        // Keys are checked in the order city, cityAreaSelections, maximumSelection; the first one
        // that is missing or null decides which exception message is thrown.
        if (bundle.containsKey("city")) {
            String city;
            city = bundle.getString("city");
            // getString returns null both for an explicit null and for a value stored under
            // another type, so either case throws here.
            if (city == null) {
                throw new IllegalArgumentException("Argument \"city\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("city", city);
        } else {
            throw new IllegalArgumentException("Required argument \"city\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("cityAreaSelections")) {
            String cityAreaSelections;
            cityAreaSelections = bundle.getString("cityAreaSelections");
            if (cityAreaSelections == null) {
                throw new IllegalArgumentException("Argument \"cityAreaSelections\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("cityAreaSelections", cityAreaSelections);
        } else {
            throw new IllegalArgumentException("Required argument \"cityAreaSelections\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("maximumSelection")) {
            int maximumSelection;
            // getInt returns 0 when the stored value is not an int, so for this argument only the
            // presence of the key is checked.
            maximumSelection = bundle.getInt("maximumSelection");
            __result.arguments.put("maximumSelection", maximumSelection);
        } else {
            throw new IllegalArgumentException("Required argument \"maximumSelection\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    public static AreaPickerContainerFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        AreaPickerContainerFragmentArgs __result = new AreaPickerContainerFragmentArgs();
        if (savedStateHandle.contains("city")) {
            String city;
            // Assigning the generic result casts it to String, so a value of another type raises
            // ClassCastException rather than the IllegalArgumentException below.
            city = savedStateHandle.get("city");
            if (city == null) {
                throw new IllegalArgumentException("Argument \"city\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("city", city);
        } else {
            throw new IllegalArgumentException("Required argument \"city\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("cityAreaSelections")) {
            String cityAreaSelections;
            cityAreaSelections = savedStateHandle.get("cityAreaSelections");
            if (cityAreaSelections == null) {
                throw new IllegalArgumentException("Argument \"cityAreaSelections\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("cityAreaSelections", cityAreaSelections);
        } else {
            throw new IllegalArgumentException("Required argument \"cityAreaSelections\" is missing and does not have an android:defaultValue");
        }
        if (savedStateHandle.contains("maximumSelection")) {
            int maximumSelection;
            // The value is cast to Integer and then unboxed, so a key that is present with a null
            // value throws NullPointerException here instead of IllegalArgumentException.
            maximumSelection = (Integer) savedStateHandle.get("maximumSelection");
            __result.arguments.put("maximumSelection", maximumSelection);
        } else {
            throw new IllegalArgumentException("Required argument \"maximumSelection\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getCity() {
        // Reads the map directly and relies on every instance holding all three keys.
        return (String) arguments.get("city");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getCityAreaSelections() {
        return (String) arguments.get("cityAreaSelections");
    }

    @SuppressWarnings("unchecked")
    public int getMaximumSelection() {
        // Unboxes the stored Integer; because every instance holds this key, the value read here
        // is never null.
        return (int) arguments.get("maximumSelection");
    }

    @NonNull
    public Bundle toBundle() {
        // Writes back under the same keys fromBundle reads, so fromBundle(args.toBundle()) yields
        // an instance equal to args.
        Bundle __outBundle = new Bundle();
        if (arguments.containsKey("city")) {
            String city = (String) arguments.get("city");
            __outBundle.putString("city", city);
        }
        if (arguments.containsKey("cityAreaSelections")) {
            String cityAreaSelections = (String) arguments.get("cityAreaSelections");
            __outBundle.putString("cityAreaSelections", cityAreaSelections);
        }
        if (arguments.containsKey("maximumSelection")) {
            int maximumSelection = (int) arguments.get("maximumSelection");
            __outBundle.putInt("maximumSelection", maximumSelection);
        }
        return __outBundle;
    }

    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        // Mirrors toBundle for a SavedStateHandle; the int is boxed when set, which is the form
        // the Integer cast in fromSavedStateHandle expects.
        SavedStateHandle __outSavedStateHandle = new SavedStateHandle();
        if (arguments.containsKey("city")) {
            String city = (String) arguments.get("city");
            __outSavedStateHandle.set("city", city);
        }
        if (arguments.containsKey("cityAreaSelections")) {
            String cityAreaSelections = (String) arguments.get("cityAreaSelections");
            __outSavedStateHandle.set("cityAreaSelections", cityAreaSelections);
        }
        if (arguments.containsKey("maximumSelection")) {
            int maximumSelection = (int) arguments.get("maximumSelection");
            __outSavedStateHandle.set("maximumSelection", maximumSelection);
        }
        return __outSavedStateHandle;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        AreaPickerContainerFragmentArgs that = (AreaPickerContainerFragmentArgs) object;
        // For each key, presence is checked before value; for example, two instances with the same
        // city, the same selections and a limit of 3 are equal.
        if (arguments.containsKey("city") != that.arguments.containsKey("city")) {
            return false;
        }
        if (getCity() != null ? !getCity().equals(that.getCity()) : that.getCity() != null) {
            return false;
        }
        if (arguments.containsKey("cityAreaSelections") != that.arguments.containsKey("cityAreaSelections")) {
            return false;
        }
        if (getCityAreaSelections() != null ? !getCityAreaSelections().equals(that.getCityAreaSelections()) : that.getCityAreaSelections() != null) {
            return false;
        }
        if (arguments.containsKey("maximumSelection") != that.arguments.containsKey("maximumSelection")) {
            return false;
        }
        if (getMaximumSelection() != that.getMaximumSelection()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Combines the three fields in declaration order with multiplier 31, consistent with
        // equals, which compares the same three fields; unlike a navigation action there is no
        // action id to include.
        result = 31 * result + (getCity() != null ? getCity().hashCode() : 0);
        result = 31 * result + (getCityAreaSelections() != null ? getCityAreaSelections().hashCode() : 0);
        result = 31 * result + getMaximumSelection();
        return result;
    }

    @Override
    public String toString() {
        return "AreaPickerContainerFragmentArgs{"
            + "city=" + getCity()
            + ", cityAreaSelections=" + getCityAreaSelections()
            + ", maximumSelection=" + getMaximumSelection()
            + "}";
    }

    // Mutable counterpart used to create or modify arguments; each build returns a new instance
    // with its own copy of the map, so one builder can produce several independent instances.
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * Starts from an existing instance's values; the copy means builder changes leave the
         * original instance untouched.
         */
        public Builder(@NonNull AreaPickerContainerFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        @SuppressWarnings("ConstantConditions")
        public Builder(@NonNull String city, @NonNull String cityAreaSelections,
                int maximumSelection) {
            if (city == null) {
                throw new IllegalArgumentException("Argument \"city\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("city", city);
            if (cityAreaSelections == null) {
                throw new IllegalArgumentException("Argument \"cityAreaSelections\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("cityAreaSelections", cityAreaSelections);
            // All three keys are set here, so an instance built from this builder is never missing
            // one.
            this.arguments.put("maximumSelection", maximumSelection);
        }

        @NonNull
        public AreaPickerContainerFragmentArgs build() {
            AreaPickerContainerFragmentArgs result = new AreaPickerContainerFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setCity(@NonNull String city) {
            if (city == null) {
                throw new IllegalArgumentException("Argument \"city\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("city", city);
            return this;
        }

        @NonNull
        public Builder setCityAreaSelections(@NonNull String cityAreaSelections) {
            if (cityAreaSelections == null) {
                throw new IllegalArgumentException("Argument \"cityAreaSelections\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("cityAreaSelections", cityAreaSelections);
            return this;
        }

        @NonNull
        public Builder setMaximumSelection(int maximumSelection) {
            // Any int is accepted, including zero or negative values.
            this.arguments.put("maximumSelection", maximumSelection);
            return this;
        }

        /**
         * The builder's getters return the values as currently edited, before build is called.
         */
        @SuppressWarnings("unchecked")
        @NonNull
        public String getCity() {
            return (String) arguments.get("city");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getCityAreaSelections() {
            return (String) arguments.get("cityAreaSelections");
        }

        @SuppressWarnings("unchecked")
        public int getMaximumSelection() {
            return (int) arguments.get("maximumSelection");
        }
    }
}
