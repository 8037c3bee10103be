/*
 * Carries the single required contactId string between navigation destinations and converts it to
 * and from a Bundle or a SavedStateHandle. Both readers reject a missing or null contactId with
 * IllegalArgumentException, and the Builder constructor and setter reject null, so every instance
 * that callers can obtain holds a non-null contactId. Values live in a raw HashMap keyed by the
 * argument name. The Builder copies that map in and build() copies it out again, so a built
 * instance never shares its map with the Builder.
 */
package com.alsavia.ui.contact.cart.editcart;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class EditCartListFragmentArgs implements NavArgs {
    /**
     * Keyed by the literal "contactId", the same key used in the Bundle and the SavedStateHandle,
     * so the key must match in every method for a round trip to work.
     */
    private final HashMap arguments = new HashMap();

    private EditCartListFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    private EditCartListFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    public static EditCartListFragmentArgs fromBundle(@NonNull Bundle bundle) {
        EditCartListFragmentArgs __result = new EditCartListFragmentArgs();
        // The class loader is set before any value is read, so the bundle unpacks its contents
        // with this app's classes.
        bundle.setClassLoader(EditCartListFragmentArgs.class.getClassLoader());
        // The key must be present and must also hold a non-null string; a bundle built with
        // putString("contactId", null) contains the key but still fails the null check below.
        if (bundle.containsKey("contactId")) {
            String contactId;
            contactId = bundle.getString("contactId");
            if (contactId == null) {
                throw new IllegalArgumentException("Argument \"contactId\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("contactId", contactId);
        } else {
            throw new IllegalArgumentException("Required argument \"contactId\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    public static EditCartListFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        EditCartListFragmentArgs __result = new EditCartListFragmentArgs();
        if (savedStateHandle.contains("contactId")) {
            String contactId;
            // get is generic, so a stored value of another type fails with ClassCastException at
            // this assignment, not with IllegalArgumentException.
            contactId = savedStateHandle.get("contactId");
            if (contactId == null) {
                throw new IllegalArgumentException("Argument \"contactId\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("contactId", contactId);
        } else {
            throw new IllegalArgumentException("Required argument \"contactId\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    /**
     * Never null for instances made by the factories or the Builder, because each of them requires
     * the value.
     */
    @NonNull
    public String getContactId() {
        return (String) arguments.get("contactId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // For such instances the key is always present, so the bundle always carries contactId and
        // fromBundle can read it back.
        if (arguments.containsKey("contactId")) {
            String contactId = (String) arguments.get("contactId");
            __result.putString("contactId", contactId);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("contactId")) {
            String contactId = (String) arguments.get("contactId");
            __result.set("contactId", contactId);
        }
        return __result;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        EditCartListFragmentArgs that = (EditCartListFragmentArgs) object;
        // Compares key presence first and then the values with a null-safe equals, so two
        // instances are equal exactly when their contactId strings match.
        if (arguments.containsKey("contactId") != that.arguments.containsKey("contactId")) {
            return false;
        }
        if (getContactId() != null ? !getContactId().equals(that.getContactId()) : that.getContactId() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Starts from 1, so the result is 31 plus the string's hash. A null id would give 31.
        result = 31 * result + (getContactId() != null ? getContactId().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "EditCartListFragmentArgs{"
                + "contactId=" + getContactId()
                + "}";
    }

    /**
     * Mutable copy of the arguments for deriving a changed instance, for example new
     * Builder(args).setContactId(id).build().
     */
    public static final class Builder {
        @SuppressWarnings("unchecked")
        private final HashMap arguments = new HashMap();

        public Builder(@NonNull EditCartListFragmentArgs original) {
            // Takes a copy of the source's entries, so the setters here leave the original
            // instance untouched.
            this.arguments.putAll(original.arguments);
        }

        public Builder(@NonNull String contactId) {
            if (contactId == null) {
                throw new IllegalArgumentException("Argument \"contactId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("contactId", contactId);
        }

        @NonNull
        public EditCartListFragmentArgs build() {
            EditCartListFragmentArgs result = new EditCartListFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setContactId(@NonNull String contactId) {
            if (contactId == null) {
                throw new IllegalArgumentException("Argument \"contactId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("contactId", contactId);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getContactId() {
            return (String) arguments.get("contactId");
        }
    }
}
