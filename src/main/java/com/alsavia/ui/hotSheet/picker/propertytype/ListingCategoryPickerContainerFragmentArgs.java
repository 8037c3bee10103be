/*
 * Holds the listing category picker's single required navigation argument, the non-null string
 * listingCategorySelections, in a private map. fromBundle and fromSavedStateHandle read it and
 * throw IllegalArgumentException when the key is absent or maps to null. The nested Builder
 * demands it in its constructor, and toBundle and toSavedStateHandle write it back under the same
 * key. That key matches what the hotsheet screen's listing-category action writes, so that
 * action's Bundle can be read back here.
 */
package com.alsavia.ui.hotSheet.picker.propertytype;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ListingCategoryPickerContainerFragmentArgs implements NavArgs {
    /**
     * Name-to-value map; its only key is listingCategorySelections, read back with a String cast.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Used only by the from* factories, which either store the argument or throw, so no finished
     * instance has an empty map.
     */
    @SuppressWarnings("unchecked")
    private ListingCategoryPickerContainerFragmentArgs() {
    }

    /**
     * putAll copies the builder's entries, detaching this instance from further builder edits.
     */
    private ListingCategoryPickerContainerFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static ListingCategoryPickerContainerFragmentArgs fromBundle(
            @NonNull Bundle bundle) {
        ListingCategoryPickerContainerFragmentArgs __result = new ListingCategoryPickerContainerFragmentArgs();
        // Gives the bundle this class's loader before any value is read out of it.
        bundle.setClassLoader(ListingCategoryPickerContainerFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("listingCategorySelections")) {
            String listingCategorySelections;
            // getString returns null both for a null entry and for a non-String entry, and either
            // case reaches the exception below.
            listingCategorySelections = bundle.getString("listingCategorySelections");
            if (listingCategorySelections == null) {
                throw new IllegalArgumentException("Argument \"listingCategorySelections\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("listingCategorySelections", listingCategorySelections);
        } else {
            throw new IllegalArgumentException("Required argument \"listingCategorySelections\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static ListingCategoryPickerContainerFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        ListingCategoryPickerContainerFragmentArgs __result = new ListingCategoryPickerContainerFragmentArgs();
        if (savedStateHandle.contains("listingCategorySelections")) {
            String listingCategorySelections;
            // Assigned straight to a String variable, so a non-String entry throws
            // ClassCastException rather than IllegalArgumentException.
            listingCategorySelections = savedStateHandle.get("listingCategorySelections");
            if (listingCategorySelections == null) {
                throw new IllegalArgumentException("Argument \"listingCategorySelections\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("listingCategorySelections", listingCategorySelections);
        } else {
            throw new IllegalArgumentException("Required argument \"listingCategorySelections\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    public String getListingCategorySelections() {
        return (String) arguments.get("listingCategorySelections");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        // Returns a fresh Bundle per call. The argument is always present on a finished instance,
        // so the key is always written.
        Bundle __result = new Bundle();
        if (arguments.containsKey("listingCategorySelections")) {
            String listingCategorySelections = (String) arguments.get("listingCategorySelections");
            __result.putString("listingCategorySelections", listingCategorySelections);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        // Uses the same key as toBundle, so fromSavedStateHandle accepts the output.
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("listingCategorySelections")) {
            String listingCategorySelections = (String) arguments.get("listingCategorySelections");
            __result.set("listingCategorySelections", listingCategorySelections);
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
        ListingCategoryPickerContainerFragmentArgs that = (ListingCategoryPickerContainerFragmentArgs) object;
        // Instances match when both hold the key and the strings are equal under String.equals.
        if (arguments.containsKey("listingCategorySelections") != that.arguments.containsKey("listingCategorySelections")) {
            return false;
        }
        if (getListingCategorySelections() != null ? !getListingCategorySelections().equals(that.getListingCategorySelections()) : that.getListingCategorySelections() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Starts from 1 and adds one 31-weighted term: for a string with hash 7 the result is
        // 31*1+7 = 38.
        int result = 1;
        result = 31 * result + (getListingCategorySelections() != null ? getListingCategorySelections().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ListingCategoryPickerContainerFragmentArgs{"
                + "listingCategorySelections=" + getListingCategorySelections()
                + "}";
    }

    /**
     * Staging area for new or edited args; build() snapshots it, so edits after build() affect
     * only later builds.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * Copies the source instance's map, leaving the source untouched by later setters.
         */
        public Builder(ListingCategoryPickerContainerFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        @SuppressWarnings("unchecked")
        public Builder(@NonNull String listingCategorySelections) {
            if (listingCategorySelections == null) {
                throw new IllegalArgumentException("Argument \"listingCategorySelections\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("listingCategorySelections", listingCategorySelections);
        }

        @NonNull
        public ListingCategoryPickerContainerFragmentArgs build() {
            ListingCategoryPickerContainerFragmentArgs result = new ListingCategoryPickerContainerFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setListingCategorySelections(
                @NonNull String listingCategorySelections) {
            // Rejects null the same way the constructor does, so the builder never holds a null
            // selection string.
            if (listingCategorySelections == null) {
                throw new IllegalArgumentException("Argument \"listingCategorySelections\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("listingCategorySelections", listingCategorySelections);
            return this;
        }

        @NonNull
        public String getListingCategorySelections() {
            return (String) arguments.get("listingCategorySelections");
        }
    }
}
