/*
 * Builds the navigation requests that leave the hotsheet summary screen. Three static factories
 * return either an argument-free ActionOnlyNavDirections or an action object that carries
 * arguments. Each argument-carrying action keeps its values in a private map and lets callers
 * change them through chained setters. Its getArguments writes them into a fresh Bundle under the
 * keys that CityPickerContainerFragmentArgs and ListingCategoryPickerContainerFragmentArgs read in
 * fromBundle. getActionId supplies the resource id that the navigator matches, and equality and
 * hashing cover that id along with the arguments.
 */
package com.alsavia.ui.hotSheet.summary;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.alsavia.R;

import java.util.HashMap;

public class HotsheetFragmentDirections {
    /**
     * Private, so the class is reached only through its static factory methods.
     */
    private HotsheetFragmentDirections() {
    }

    /**
     * Hands both values to the action's private constructor, which throws IllegalArgumentException
     * for a null cityAreaSelections; maximumSelection gets no range check.
     */
    @NonNull
    public static ActionHotsheetFragmentToCityPickerContainerFragment actionHotsheetFragmentToCityPickerContainerFragment(
            @NonNull String cityAreaSelections, int maximumSelection) {
        return new ActionHotsheetFragmentToCityPickerContainerFragment(cityAreaSelections, maximumSelection);
    }

    /**
     * This action carries no arguments, so an ActionOnlyNavDirections holding just the action id
     * is enough.
     */
    @NonNull
    public static NavDirections actionHotsheetFragmentToInstructionsFragment() {
        return new ActionOnlyNavDirections(R.id.actionHotsheetFragmentToInstructionsFragment);
    }

    /**
     * Passes the string to a constructor that rejects null before anything is stored.
     */
    @NonNull
    public static ActionHotsheetFragmentToListingCategoryPickerContainerFragment actionHotsheetFragmentToListingCategoryPickerContainerFragment(
            @NonNull String listingCategorySelections) {
        return new ActionHotsheetFragmentToListingCategoryPickerContainerFragment(listingCategorySelections);
    }

    /**
     * Map-backed argument holder whose setters return this, so a caller can chain edits onto the
     * factory result before navigating.
     */
    public static class ActionHotsheetFragmentToCityPickerContainerFragment implements NavDirections {
        /**
         * Argument name to value; getArguments copies these entries into each Bundle it returns.
         */
        private final HashMap arguments = new HashMap();

        /**
         * Reachable only through the outer factory, so both keys are stored before any getter or
         * getArguments call.
         */
        @SuppressWarnings("unchecked")
        private ActionHotsheetFragmentToCityPickerContainerFragment(
                @NonNull String cityAreaSelections, int maximumSelection) {
            if (cityAreaSelections == null) {
                throw new IllegalArgumentException("Argument \"cityAreaSelections\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("cityAreaSelections", cityAreaSelections);
            this.arguments.put("maximumSelection", maximumSelection);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionHotsheetFragmentToCityPickerContainerFragment setCityAreaSelections(
                @NonNull String cityAreaSelections) {
            if (cityAreaSelections == null) {
                throw new IllegalArgumentException("Argument \"cityAreaSelections\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("cityAreaSelections", cityAreaSelections);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionHotsheetFragmentToCityPickerContainerFragment setMaximumSelection(
                int maximumSelection) {
            this.arguments.put("maximumSelection", maximumSelection);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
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

        @Override
        public int getActionId() {
            return R.id.actionHotsheetFragmentToCityPickerContainerFragment;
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

        /**
         * Checks the arguments in the same way the city picker args class does, then also requires
         * the same action id.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionHotsheetFragmentToCityPickerContainerFragment that = (ActionHotsheetFragmentToCityPickerContainerFragment) object;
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
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        /**
         * Same 31-based fold as the args class, with the action id as a third term. With string
         * hash h, maximumSelection 2 and id a, the result is 31*(31*(31+h)+2)+a.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getCityAreaSelections() != null ? getCityAreaSelections().hashCode() : 0);
            result = 31 * result + getMaximumSelection();
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Puts the action id in front of the argument values so that log lines identify the
            // action.
            return "ActionHotsheetFragmentToCityPickerContainerFragment(actionId=" + getActionId() + "){"
                    + "cityAreaSelections=" + getCityAreaSelections()
                    + ", maximumSelection=" + getMaximumSelection()
                    + "}";
        }
    }

    /**
     * Carries the one listing-category string; its setter returns this for chaining.
     */
    public static class ActionHotsheetFragmentToListingCategoryPickerContainerFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * Private and called only from the outer factory, so the key is present from construction
         * onward.
         */
        @SuppressWarnings("unchecked")
        private ActionHotsheetFragmentToListingCategoryPickerContainerFragment(
                @NonNull String listingCategorySelections) {
            if (listingCategorySelections == null) {
                throw new IllegalArgumentException("Argument \"listingCategorySelections\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("listingCategorySelections", listingCategorySelections);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public ActionHotsheetFragmentToListingCategoryPickerContainerFragment setListingCategorySelections(
                @NonNull String listingCategorySelections) {
            // Rejects null so that the listing category picker's null check on read cannot trip.
            if (listingCategorySelections == null) {
                throw new IllegalArgumentException("Argument \"listingCategorySelections\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("listingCategorySelections", listingCategorySelections);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("listingCategorySelections")) {
                String listingCategorySelections = (String) arguments.get("listingCategorySelections");
                __result.putString("listingCategorySelections", listingCategorySelections);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.actionHotsheetFragmentToListingCategoryPickerContainerFragment;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getListingCategorySelections() {
            return (String) arguments.get("listingCategorySelections");
        }

        /**
         * Equal only when the selection strings match under String.equals and the action ids
         * agree.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionHotsheetFragmentToListingCategoryPickerContainerFragment that = (ActionHotsheetFragmentToListingCategoryPickerContainerFragment) object;
            if (arguments.containsKey("listingCategorySelections") != that.arguments.containsKey("listingCategorySelections")) {
                return false;
            }
            if (getListingCategorySelections() != null ? !getListingCategorySelections().equals(that.getListingCategorySelections()) : that.getListingCategorySelections() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Two 31-weighted terms over a base of 1: for a string hash h and action id a, the
            // result is 31*(31+h)+a.
            int result = 1;
            result = 31 * result + (getListingCategorySelections() != null ? getListingCategorySelections().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Lists the action id and then the argument value, the same layout the city action
            // uses.
            return "ActionHotsheetFragmentToListingCategoryPickerContainerFragment(actionId=" + getActionId() + "){"
                    + "listingCategorySelections=" + getListingCategorySelections()
                    + "}";
        }
    }
}
