/*
 * Carries one required string argument, contactName, to a destination and converts it to and from
 * a Bundle or a SavedStateHandle. fromBundle and fromSavedStateHandle throw
 * IllegalArgumentException when the key is missing or its value is null, and the Builder rejects a
 * null name, so every instance obtained through the class has a non-null contactName. The value is
 * kept in a raw HashMap under the key "contactName". The Builder copies that map in and out, so
 * instances and Builders never share it.
 */
package com.alsavia.ui.contact.edit;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ContactAddUpdateActivityArgs implements NavArgs {
    /**
     * The only entry is "contactName", the same key written into and read from the Bundle and the
     * SavedStateHandle.
     */
    private final HashMap arguments = new HashMap();

    private ContactAddUpdateActivityArgs() {
    }

    @SuppressWarnings("unchecked")
    private ContactAddUpdateActivityArgs(HashMap argumentsMap) {
        // Copies the entries rather than keeping the caller's map, so the Builder can keep
        // changing without affecting the built instance.
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    public static ContactAddUpdateActivityArgs fromBundle(@NonNull Bundle bundle) {
        ContactAddUpdateActivityArgs __result = new ContactAddUpdateActivityArgs();
        // The class loader is set on the bundle before its first read, so its values unpack with
        // this app's classes.
        bundle.setClassLoader(ContactAddUpdateActivityArgs.class.getClassLoader());
        // Two separate failures are possible: the key may be absent, or it may be present with a
        // null string, and each one gets its own message.
        if (bundle.containsKey("contactName")) {
            String contactName;
            contactName = bundle.getString("contactName");
            if (contactName == null) {
                throw new IllegalArgumentException("Argument \"contactName\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("contactName", contactName);
        } else {
            throw new IllegalArgumentException("Required argument \"contactName\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    public static ContactAddUpdateActivityArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        ContactAddUpdateActivityArgs __result = new ContactAddUpdateActivityArgs();
        if (savedStateHandle.contains("contactName")) {
            String contactName;
            // The value comes back through a generic get, so a non-string stored under this key
            // throws ClassCastException here.
            contactName = savedStateHandle.get("contactName");
            if (contactName == null) {
                throw new IllegalArgumentException("Argument \"contactName\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("contactName", contactName);
        } else {
            throw new IllegalArgumentException("Required argument \"contactName\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    public String getContactName() {
        return (String) arguments.get("contactName");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // Always true for instances from the factories or the Builder, so the returned bundle
        // always carries the name.
        if (arguments.containsKey("contactName")) {
            String contactName = (String) arguments.get("contactName");
            __result.putString("contactName", contactName);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        // Writes the same key into a new handle, so fromSavedStateHandle on the result yields an
        // equal instance.
        if (arguments.containsKey("contactName")) {
            String contactName = (String) arguments.get("contactName");
            __result.set("contactName", contactName);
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
        ContactAddUpdateActivityArgs that = (ContactAddUpdateActivityArgs) object;
        // A mismatch in key presence short-circuits before the values are compared, and the values
        // are then compared with a null-safe equals.
        if (arguments.containsKey("contactName") != that.arguments.containsKey("contactName")) {
            return false;
        }
        if (getContactName() != null ? !getContactName().equals(that.getContactName()) : that.getContactName() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // For a name whose String.hashCode is h the result is 31 + h, and 31 when the name is
        // null.
        result = 31 * result + (getContactName() != null ? getContactName().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ContactAddUpdateActivityArgs{"
                + "contactName=" + getContactName()
                + "}";
    }

    /**
     * Mutable builder for new arguments or for a modified copy, such as new
     * Builder(args).setContactName(name).build().
     */
    public static final class Builder {
        @SuppressWarnings("unchecked")
        private final HashMap arguments = new HashMap();

        public Builder(@NonNull ContactAddUpdateActivityArgs original) {
            // Copies the source map, so edits here leave the source instance as it was.
            this.arguments.putAll(original.arguments);
        }

        public Builder(@NonNull String contactName) {
            if (contactName == null) {
                throw new IllegalArgumentException("Argument \"contactName\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("contactName", contactName);
        }

        @NonNull
        public ContactAddUpdateActivityArgs build() {
            ContactAddUpdateActivityArgs result = new ContactAddUpdateActivityArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setContactName(@NonNull String contactName) {
            if (contactName == null) {
                throw new IllegalArgumentException("Argument \"contactName\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("contactName", contactName);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getContactName() {
            return (String) arguments.get("contactName");
        }
    }
}
