/*
 * Carries the one navigation argument of the open-house edit screen: a required, non-null listing
 * id string stored under the key "listing_id". Instances come only from fromBundle,
 * fromSavedStateHandle or Builder.build, and each of these rejects a missing or null id. toBundle
 * and toSavedStateHandle write the same key back, so a round trip gives an equal object. Builder
 * either copies an existing instance's map or starts from an id, and build copies the map again,
 * so the result does not change with later builder calls.
 */
package com.alsavia.ui.listingInfo.components.listingedit.openhouse;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class EditOpenHouseActivityArgs implements NavArgs {
    /**
     * Raw map keyed by argument name; every instance reachable through the factories or the
     * builder holds a non-null String under "listing_id".
     */
    private final HashMap arguments = new HashMap();
    private EditOpenHouseActivityArgs() {
    }

    /**
     * Copies the builder's entries, so a later setListingId call on the same Builder does not
     * change an instance already built.
     */
    private EditOpenHouseActivityArgs(HashMap tmpArguments) {
        arguments.putAll(tmpArguments);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static EditOpenHouseActivityArgs fromBundle(@NonNull Bundle bundle) {
        EditOpenHouseActivityArgs __result = new EditOpenHouseActivityArgs();
        // The class loader is set before any read so that values unparcelled from the bundle
        // resolve against this app's classes.
        bundle.setClassLoader(EditOpenHouseActivityArgs.class.getClassLoader());
        // An absent key and a key holding null both end in IllegalArgumentException, each with its
        // own message; no default is ever supplied.
        if (bundle.containsKey("listing_id")) {
            String listingId;
            listingId = bundle.getString("listing_id");
            if (listingId == null) {
                throw new IllegalArgumentException("Argument \"listing_id\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("listing_id", listingId);
        }
        else {
            throw new IllegalArgumentException("Required argument \"listing_id\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static EditOpenHouseActivityArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        EditOpenHouseActivityArgs __result = new EditOpenHouseActivityArgs();
        if (savedStateHandle.contains("listing_id")) {
            String listingId;
            // The generic get is assigned to a String, so a value of another type stored under
            // this key fails here with ClassCastException.
            listingId = savedStateHandle.get("listing_id");
            if (listingId == null) {
                throw new IllegalArgumentException("Argument \"listing_id\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("listing_id", listingId);
        }
        else {
            throw new IllegalArgumentException("Required argument \"listing_id\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getListingId() {
        return (String) arguments.get("listing_id");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // Given the invariant on the map, this branch always runs and the bundle holds listing_id;
        // for id "42", fromBundle(toBundle()) yields an object equal to this one.
        if (arguments.containsKey("listing_id")) {
            String listingId = (String) arguments.get("listing_id");
            __result.putString("listing_id", listingId);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("listing_id")) {
            String listingId = (String) arguments.get("listing_id");
            __result.set("listing_id", listingId);
        }
        return __result;
    }

    @Override
    @SuppressWarnings({"unchecked", "ObjectEqualsNull"})
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        EditOpenHouseActivityArgs that = (EditOpenHouseActivityArgs) object;
        // Equality checks key presence first and then compares the ids by value, so two instances
        // built from separate "42" strings are equal.
        if (arguments.containsKey("listing_id") != that.arguments.containsKey("listing_id")) {
            return false;
        }
        if (getListingId() != null ? !getListingId().equals(that.getListingId()) : that.getListingId() != null) {
            return false;
        }
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
        int result = 1;
        // Starts at 1 and folds in the id's hash, giving 31 + id.hashCode(); this agrees with
        // equals because both depend only on the id.
        result = 31 * result + (getListingId() != null ? getListingId().hashCode() : 0);
        return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
        return "EditOpenHouseActivityArgs{"
                + "listingId=" + getListingId()
                + "}";
    }

    /**
     * Mutable staging map for a new instance; both constructors leave listing_id set to a non-null
     * value, so build never produces an instance without it.
     */
    public static final class Builder {
        private final HashMap arguments = new HashMap();
        public Builder(@NonNull EditOpenHouseActivityArgs original) {
            arguments.putAll(original.arguments);
        }

        public Builder(@NonNull String listingId) {
            if (listingId == null) {
                throw new IllegalArgumentException("Argument \"listing_id\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("listing_id", listingId);
        }

        @NonNull
        public EditOpenHouseActivityArgs build() {
            EditOpenHouseActivityArgs result = new EditOpenHouseActivityArgs(arguments);
            return result;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public Builder setListingId(@NonNull String listingId) {
            if (listingId == null) {
                throw new IllegalArgumentException("Argument \"listing_id\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("listing_id", listingId);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getListingId() {
            return (String) arguments.get("listing_id");
        }
    }
}
