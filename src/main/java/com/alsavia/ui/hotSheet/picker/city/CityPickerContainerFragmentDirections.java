/*
 * Builds the navigation action from the city picker container to the area picker container,
 * carrying a city, the current area selections as one string, and a maximum selection count. The
 * outer class only offers a static factory. The nested action keeps its values in a map and lets
 * callers replace them through chained setters. It copies them into a Bundle each time the
 * navigation component asks for getArguments. Equality and hashing cover all three values plus the
 * action id, so two actions built with the same arguments compare equal.
 */
package com.alsavia.ui.hotSheet.picker.city;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.alsavia.R;

import java.util.HashMap;

public class CityPickerContainerFragmentDirections {
    private CityPickerContainerFragmentDirections() {
    }

    @NonNull
    public static ActionCityPickerContainerFragmentToAreaPickerContainerFragment actionCityPickerContainerFragmentToAreaPickerContainerFragment(@NonNull String city, @NonNull String cityAreaSelections, int maximumSelection) {
        return new ActionCityPickerContainerFragmentToAreaPickerContainerFragment(city, cityAreaSelections, maximumSelection);
    }

    public static class ActionCityPickerContainerFragmentToAreaPickerContainerFragment implements NavDirections {
        /**
         * Raw map from argument name to value. The constructor and setters are its only writers,
         * and their keys are the ones getArguments and the getters read back.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionCityPickerContainerFragmentToAreaPickerContainerFragment(@NonNull String city, @NonNull String cityAreaSelections, int maximumSelection) {
            // The parameters are declared non-null, so a null string fails at once with
            // IllegalArgumentException and the action is never returned.
            if (city == null) {
                throw new IllegalArgumentException("Argument \"city\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("city", city);
            if (cityAreaSelections == null) {
                throw new IllegalArgumentException("Argument \"cityAreaSelections\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("cityAreaSelections", cityAreaSelections);
            // The int is autoboxed into an Integer in the map; getMaximumSelection and
            // getArguments unbox it again.
            this.arguments.put("maximumSelection", maximumSelection);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionCityPickerContainerFragmentToAreaPickerContainerFragment setCity(@NonNull String city) {
            if (city == null) {
                throw new IllegalArgumentException("Argument \"city\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("city", city);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionCityPickerContainerFragmentToAreaPickerContainerFragment setCityAreaSelections(@NonNull String cityAreaSelections) {
            if (cityAreaSelections == null) {
                throw new IllegalArgumentException("Argument \"cityAreaSelections\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("cityAreaSelections", cityAreaSelections);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionCityPickerContainerFragmentToAreaPickerContainerFragment setMaximumSelection(int maximumSelection) {
            this.arguments.put("maximumSelection", maximumSelection);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            // A new Bundle is filled on every call, so setter calls made after an earlier read
            // show up in the next one, and edits to a returned Bundle never reach the map.
            Bundle __result = new Bundle();
            if (arguments.containsKey("city")) {
                String city = (String) arguments.get("city");
                __result.putString("city", city);
            }
            if (arguments.containsKey("cityAreaSelections")) {
                String cityAreaSelections = (String) arguments.get("cityAreaSelections");
                __result.putString("cityAreaSelections", cityAreaSelections);
            }
            if (arguments.containsKey("maximumSelection")) {
                // The cast unboxes the Integer stored by the constructor or setMaximumSelection.
                int maximumSelection = (int) arguments.get("maximumSelection");
                __result.putInt("maximumSelection", maximumSelection);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // Resource id of this action, which equals, hashCode and toString also include.
            return R.id.actionCityPickerContainerFragmentToAreaPickerContainerFragment;
        }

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
            // Unboxing a missing value would throw NullPointerException, but the constructor
            // always stores this key.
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
            ActionCityPickerContainerFragmentToAreaPickerContainerFragment that = (ActionCityPickerContainerFragmentToAreaPickerContainerFragment) object;
            // Presence of each key is compared before its value, so an argument missing on one
            // side never counts as equal to one holding null.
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
            // Plain int comparison after both sides are unboxed.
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
            // Uses the usual 31-multiplier combination with null strings counted as 0; a city
            // whose hash is h gives 31 + h after this step.
            result = 31 * result + (getCity() != null ? getCity().hashCode() : 0);
            result = 31 * result + (getCityAreaSelections() != null ? getCityAreaSelections().hashCode() : 0);
            result = 31 * result + getMaximumSelection();
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionCityPickerContainerFragmentToAreaPickerContainerFragment(actionId=" + getActionId() + "){"
                + "city=" + getCity() + ", "
                + "cityAreaSelections=" + getCityAreaSelections() + ", "
                + "maximumSelection=" + getMaximumSelection()
                + "}";
        }
    }
}
