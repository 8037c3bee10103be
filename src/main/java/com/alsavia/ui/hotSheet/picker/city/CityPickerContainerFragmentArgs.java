/*
 * Holds the city picker's two navigation arguments in one private map: a non-null string
 * cityAreaSelections and an int maximumSelection. Instances come from fromBundle,
 * fromSavedStateHandle or the nested Builder. Each of these paths throws IllegalArgumentException
 * unless both keys are present and the string is non-null, so every finished instance holds both
 * entries. toBundle and toSavedStateHandle write the same keys back out, so the arguments can move
 * between a Bundle, a SavedStateHandle and this object. The keys match those that the hotsheet
 * screen's city-picker action puts in its argument Bundle.
 */
package com.alsavia.ui.hotSheet.picker.city;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CityPickerContainerFragmentArgs implements NavArgs {
    /**
     * Untyped map from argument name to value. The typed getters cast values out of it, so an
     * entry stored under another type fails with ClassCastException only when it is read.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Empty starting point used only by the two from* factories, which fill the map or throw
     * before returning.
     */
    @SuppressWarnings("unchecked")
    private CityPickerContainerFragmentArgs() {
    }

    /**
     * Copies the builder's entries with putAll, so later Builder setters do not change an instance
     * that was already built.
     */
    private CityPickerContainerFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static CityPickerContainerFragmentArgs fromBundle(@NonNull Bundle bundle) {
        CityPickerContainerFragmentArgs __result = new CityPickerContainerFragmentArgs();
        // Set before any read so that values unparcelled from the bundle resolve their classes
        // through this class's loader.
        bundle.setClassLoader(CityPickerContainerFragmentArgs.class.getClassLoader());
        // Both arguments are required and are checked in this order, so a bundle lacking both
        // reports cityAreaSelections first.
        if (bundle.containsKey("cityAreaSelections")) {
            String cityAreaSelections;
            cityAreaSelections = bundle.getString("cityAreaSelections");
            // containsKey is true even when the key maps to null, so the string needs this
            // separate null check.
            if (cityAreaSelections == null) {
                throw new IllegalArgumentException("Argument \"cityAreaSelections\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("cityAreaSelections", cityAreaSelections);
        } else {
            throw new IllegalArgumentException("Required argument \"cityAreaSelections\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("maximumSelection")) {
            int maximumSelection;
            // Bundle.getInt returns 0 when the key holds a non-int value, so a mistyped entry
            // becomes 0 rather than an error.
            maximumSelection = bundle.getInt("maximumSelection");
            __result.arguments.put("maximumSelection", maximumSelection);
        } else {
            throw new IllegalArgumentException("Required argument \"maximumSelection\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static CityPickerContainerFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        CityPickerContainerFragmentArgs __result = new CityPickerContainerFragmentArgs();
        // Reads the same keys as fromBundle from a SavedStateHandle; no class loader step is taken
        // on this path.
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
            // The stored object is unboxed into an int, so a null entry throws
            // NullPointerException and a non-Integer entry throws ClassCastException, not the
            // IllegalArgumentException used for the string.
            maximumSelection = savedStateHandle.get("maximumSelection");
            __result.arguments.put("maximumSelection", maximumSelection);
        } else {
            throw new IllegalArgumentException("Required argument \"maximumSelection\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    public String getCityAreaSelections() {
        return (String) arguments.get("cityAreaSelections");
    }

    /**
     * Unboxes the map value. Every construction path stores this key, so an instance built through
     * this class never hands null to the cast.
     */
    @SuppressWarnings("unchecked")
    public int getMaximumSelection() {
        return (int) arguments.get("maximumSelection");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        // Each call returns a new Bundle. The containsKey guards hold for every finished instance,
        // so both keys are written, with putString and putInt.
        Bundle __result = new Bundle();
        if (arguments.containsKey("cityAreaSelections")) {
            String cityAreaSelections = (String) arguments.get("cityAreaSelections");
            __result.putString("cityAreaSelections", cityAreaSelections);
        }
        if (arguments.containsKey("maximumSelection")) {
            int maximumSelection = (int) arguments.get("maximumSelection");
            __result.putInt("maximumSelection", maximumSelection);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        // Same keys as toBundle, so fromSavedStateHandle can read the result back.
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("cityAreaSelections")) {
            String cityAreaSelections = (String) arguments.get("cityAreaSelections");
            __result.set("cityAreaSelections", cityAreaSelections);
        }
        if (arguments.containsKey("maximumSelection")) {
            int maximumSelection = (int) arguments.get("maximumSelection");
            __result.set("maximumSelection", maximumSelection);
        }
        return __result;
    }

    /**
     * Equal when key presence and values match: cityAreaSelections through String.equals and
     * maximumSelection through int comparison.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        CityPickerContainerFragmentArgs that = (CityPickerContainerFragmentArgs) object;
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
        // Folds the fields with multiplier 31 starting from 1. With a string hash h and
        // maximumSelection 5, the result is 31*(31+h)+5 = 966+31h, and overflow wraps as in
        // ordinary int arithmetic.
        int result = 1;
        result = 31 * result + (getCityAreaSelections() != null ? getCityAreaSelections().hashCode() : 0);
        result = 31 * result + getMaximumSelection();
        return result;
    }

    @Override
    public String toString() {
        return "CityPickerContainerFragmentArgs{"
                + "cityAreaSelections=" + getCityAreaSelections()
                + ", maximumSelection=" + getMaximumSelection()
                + "}";
    }

    /**
     * Mutable staging map for creating or editing args. Each build() copies it into a new
     * instance, so one builder can produce several independent instances.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * Starts from an existing instance's entries, copied so that setters here leave the
         * original unchanged.
         */
        public Builder(CityPickerContainerFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        /**
         * Seeds both required arguments, so build() after this constructor yields an instance with
         * both keys.
         */
        @SuppressWarnings("unchecked")
        public Builder(@NonNull String cityAreaSelections, int maximumSelection) {
            if (cityAreaSelections == null) {
                throw new IllegalArgumentException("Argument \"cityAreaSelections\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("cityAreaSelections", cityAreaSelections);
            this.arguments.put("maximumSelection", maximumSelection);
        }

        @NonNull
        public CityPickerContainerFragmentArgs build() {
            CityPickerContainerFragmentArgs result = new CityPickerContainerFragmentArgs(arguments);
            return result;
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
            // Stores any int, including zero or negative values, without a range check.
            this.arguments.put("maximumSelection", maximumSelection);
            return this;
        }

        @NonNull
        public String getCityAreaSelections() {
            return (String) arguments.get("cityAreaSelections");
        }

        /**
         * Both constructors store this key, so the unboxing cast does not meet null here.
         */
        @SuppressWarnings("unchecked")
        public int getMaximumSelection() {
            return (int) arguments.get("maximumSelection");
        }
    }
}
