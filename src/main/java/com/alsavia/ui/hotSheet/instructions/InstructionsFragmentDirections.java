/*
 * Builds the two navigation actions that leave the instructions screen. Each static factory
 * returns an object implementing NavDirections that keeps its arguments in a private map, and
 * string arguments are checked for null when they are stored. The navigation controller asks each
 * object for its action id and for a Bundle built from that map, so the map keys must match the
 * argument names the destination reads back. Setters replace values and return the same object for
 * chaining. equals and hashCode compare the stored values plus the action id.
 */
package com.alsavia.ui.hotSheet.instructions;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.alsavia.R;

import java.util.HashMap;

/**
 * Serves only as a namespace for the static factories and the two action classes; the private
 * constructor below keeps it from being instantiated.
 */
public class InstructionsFragmentDirections {
    private InstructionsFragmentDirections() {
    }

    /**
     * Entry point for the hot sheet route; a null config throws IllegalArgumentException in the
     * action's constructor, before any navigation is attempted.
     */
    @NonNull
    public static ActionInstructionsFragmentToHotsheetFragment actionInstructionsFragmentToHotsheetFragment(@NonNull String hotsheetConfig) {
        return new ActionInstructionsFragmentToHotsheetFragment(hotsheetConfig);
    }

    /**
     * Entry point for the city picker route; maximumSelection is stored as given with no range
     * check, so zero or negative values reach the destination unchanged.
     */
    @NonNull
    public static ActionInstructionsFragmentToCityPickerContainerFragment actionInstructionsFragmentToCityPickerContainerFragment(@NonNull String cityAreaSelections, int maximumSelection) {
        return new ActionInstructionsFragmentToCityPickerContainerFragment(cityAreaSelections, maximumSelection);
    }

    /**
     * Carries the single string argument to the hot sheet destination under the key
     * hotsheetConfig.
     */
    public static class ActionInstructionsFragmentToHotsheetFragment implements NavDirections {
        /**
         * Keyed by argument name with boxed values, so every read casts back; the constructor
         * always fills the key, so the getters never meet a missing entry.
         */
        private final HashMap arguments = new HashMap();
        
        private ActionInstructionsFragmentToHotsheetFragment(@NonNull String hotsheetConfig) {
            // The @NonNull annotation is not enforced at runtime, so this explicit check is what
            // keeps null out of the map and therefore out of the Bundle.
            if (hotsheetConfig == null) {
                throw new IllegalArgumentException("Argument \"hotsheetConfig\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("hotsheetConfig", hotsheetConfig);
        }
        
        /**
         * Overwrites the stored config and returns this, so calls can be chained before the action
         * is handed to navigation.
         */
        @NonNull
        public ActionInstructionsFragmentToHotsheetFragment setHotsheetConfig(@NonNull String hotsheetConfig) {
            if (hotsheetConfig == null) {
                throw new IllegalArgumentException("Argument \"hotsheetConfig\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("hotsheetConfig", hotsheetConfig);
            return this;
        }
        
        @Override
        @NonNull
        public Bundle getArguments() {
            // A fresh Bundle is built on every call, and only keys present in the map are copied
            // into it, so callers can change the result without affecting the stored arguments.
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("hotsheetConfig")) {
                String hotsheetConfig = (String) arguments.get("hotsheetConfig");
                __outBundle.putString("hotsheetConfig", hotsheetConfig);
            }
            return __outBundle;
        }
        
        @Override
        public int getActionId() {
            // Ties this object to the action declared in the navigation resources; equals and
            // hashCode include this id.
            return R.id.actionInstructionsFragmentToHotsheetFragment;
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public String getHotsheetConfig() {
            return (String) arguments.get("hotsheetConfig");
        }
        
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            // Comparing getClass rather than using instanceof keeps the two action types from ever
            // comparing equal to each other.
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionInstructionsFragmentToHotsheetFragment that = (ActionInstructionsFragmentToHotsheetFragment) object;
            // Presence is compared separately from value because HashMap.get returns null both for
            // an absent key and for a key mapped to null.
            if (arguments.containsKey("hotsheetConfig") != that.arguments.containsKey("hotsheetConfig")) {
                return false;
            }
            if (getHotsheetConfig() != null ? !getHotsheetConfig().equals(that.getHotsheetConfig()) : that.getHotsheetConfig() != null) {
                return false;
            }
            // Two actions with the same config are equal only if they also target the same action.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Uses the usual multiplier-31 accumulation: with a config hash h the result is
            // 31*(31+h)+actionId, which matches equals because both use only the config and the
            // action id.
            result = 31 * result + (getHotsheetConfig() != null ? getHotsheetConfig().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionInstructionsFragmentToHotsheetFragment(actionId=" + getActionId() + "){"
                + "hotsheetConfig=" + getHotsheetConfig()
                + "}";
        }
    }

    /**
     * Carries two arguments to the city picker: the current selection string and a selection
     * limit.
     */
    public static class ActionInstructionsFragmentToCityPickerContainerFragment implements NavDirections {
        private final HashMap arguments = new HashMap();
        
        private ActionInstructionsFragmentToCityPickerContainerFragment(@NonNull String cityAreaSelections,
                int maximumSelection) {
            if (cityAreaSelections == null) {
                throw new IllegalArgumentException("Argument \"cityAreaSelections\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("cityAreaSelections", cityAreaSelections);
            // The int is autoboxed to Integer in the map and unboxed on every read; since the
            // constructor always stores it, the unboxing in getMaximumSelection always has a
            // value.
            this.arguments.put("maximumSelection", maximumSelection);
        }
        
        @NonNull
        public ActionInstructionsFragmentToCityPickerContainerFragment setCityAreaSelections(
                @NonNull String cityAreaSelections) {
            if (cityAreaSelections == null) {
                throw new IllegalArgumentException("Argument \"cityAreaSelections\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("cityAreaSelections", cityAreaSelections);
            return this;
        }
        
        @NonNull
        public ActionInstructionsFragmentToCityPickerContainerFragment setMaximumSelection(
                int maximumSelection) {
            // No bounds check is made, so any int, including zero or negatives, is stored and
            // forwarded.
            this.arguments.put("maximumSelection", maximumSelection);
            return this;
        }
        
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("cityAreaSelections")) {
                String cityAreaSelections = (String) arguments.get("cityAreaSelections");
                __outBundle.putString("cityAreaSelections", cityAreaSelections);
            }
            if (arguments.containsKey("maximumSelection")) {
                // The cast unboxes the stored Integer, and putInt writes a primitive so the
                // destination can read it with getInt.
                int maximumSelection = (int) arguments.get("maximumSelection");
                __outBundle.putInt("maximumSelection", maximumSelection);
            }
            return __outBundle;
        }
        
        @Override
        public int getActionId() {
            return R.id.actionInstructionsFragmentToCityPickerContainerFragment;
        }
        
        @SuppressWarnings("unchecked")
        @NonNull
        public String getCityAreaSelections() {
            return (String) arguments.get("cityAreaSelections");
        }
        
        @SuppressWarnings("unchecked")
        public int getMaximumSelection() {
            // The cast both narrows the Object from the map and unboxes it to int.
            return (int) arguments.get("maximumSelection");
        }
        
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionInstructionsFragmentToCityPickerContainerFragment that = (ActionInstructionsFragmentToCityPickerContainerFragment) object;
            if (arguments.containsKey("cityAreaSelections") != that.arguments.containsKey("cityAreaSelections")) {
                return false;
            }
            if (getCityAreaSelections() != null ? !getCityAreaSelections().equals(that.getCityAreaSelections()) : that.getCityAreaSelections() != null) {
                return false;
            }
            // Ints are compared by value after the presence check; a limit of 5 on both sides,
            // with the same selections and action id, makes two actions equal.
            if (arguments.containsKey("maximumSelection") != that.arguments.containsKey("maximumSelection")) {
                return false;
            }
            if (getMaximumSelection() != that.getMaximumSelection()) {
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
            result = 31 * result + (getCityAreaSelections() != null ? getCityAreaSelections().hashCode() : 0);
            // The int is added directly: a selections hash s with a limit of 5 gives
            // 31*(31*(31+s)+5)+actionId.
            result = 31 * result + getMaximumSelection();
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionInstructionsFragmentToCityPickerContainerFragment(actionId=" + getActionId() + "){"
                + "cityAreaSelections=" + getCityAreaSelections()
                + ", maximumSelection=" + getMaximumSelection()
                + "}";
        }
    }
}
