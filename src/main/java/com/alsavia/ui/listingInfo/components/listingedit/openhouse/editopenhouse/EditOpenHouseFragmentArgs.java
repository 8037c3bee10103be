/*
 * Carries the one navigation argument of the open-house edit fragment: an OpenHouse object stored
 * under "openHouse", whose key must be present but whose value may be null. fromBundle and
 * fromSavedStateHandle require the key. toBundle and toSavedStateHandle write the value as a
 * Parcelable when OpenHouse implements Parcelable or the value is null, and otherwise as a
 * Serializable. Builder starts from a value or an existing instance, and build copies its map, so
 * later builder changes do not reach built instances. equals and hashCode defer to OpenHouse's
 * own.
 */
package com.alsavia.ui.listingInfo.components.listingedit.openhouse.editopenhouse;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.quanelor.data.listing.openhouse.OpenHouse;

import java.io.Serializable;
import java.util.HashMap;

public class EditOpenHouseFragmentArgs implements NavArgs {
    /**
     * Every instance from the factories or the builder holds the "openHouse" key, possibly with a
     * null value.
     */
    private final HashMap arguments = new HashMap();
    private EditOpenHouseFragmentArgs() {
    }

    private EditOpenHouseFragmentArgs(HashMap tmpArguments) {
        arguments.putAll(tmpArguments);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static EditOpenHouseFragmentArgs fromBundle(@NonNull Bundle bundle) {
        EditOpenHouseFragmentArgs __result = new EditOpenHouseFragmentArgs();
        // Set so the bundle can instantiate OpenHouse, an app class, when it unparcels the stored
        // value.
        bundle.setClassLoader(EditOpenHouseFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("openHouse")) {
            OpenHouse openHouse;
            // The test looks at the OpenHouse class, not the value, so it takes the same branch on
            // every call, including when the stored value is null.
            if (Parcelable.class.isAssignableFrom(OpenHouse.class) || Serializable.class.isAssignableFrom(OpenHouse.class)) {
                // A null stored under the key comes back as null and is kept; a value of another
                // type throws ClassCastException at this cast.
                openHouse = (OpenHouse) bundle.get("openHouse");
            } else {
                throw new UnsupportedOperationException(OpenHouse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            __result.arguments.put("openHouse", openHouse);
        }
        else {
            // Only an absent key is rejected; a present key with a null value is accepted,
            // matching the Nullable getter.
            throw new IllegalArgumentException("Required argument \"openHouse\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static EditOpenHouseFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        EditOpenHouseFragmentArgs __result = new EditOpenHouseFragmentArgs();
        if (savedStateHandle.contains("openHouse")) {
            OpenHouse openHouse;
            // Unlike fromBundle, this path makes no interface check on OpenHouse before reading
            // the value, and it accepts null.
            openHouse = savedStateHandle.get("openHouse");
            __result.arguments.put("openHouse", openHouse);
        }
        else {
            throw new IllegalArgumentException("Required argument \"openHouse\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public OpenHouse getOpenHouse() {
        return (OpenHouse) arguments.get("openHouse");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("openHouse")) {
            OpenHouse openHouse = (OpenHouse) arguments.get("openHouse");
            // A null value goes to putParcelable because casting null succeeds for any class; the
            // key is still written, so fromBundle on the result finds it and restores null instead
            // of throwing.
            if (Parcelable.class.isAssignableFrom(OpenHouse.class) || openHouse == null) {
                __result.putParcelable("openHouse", Parcelable.class.cast(openHouse));
            } else if (Serializable.class.isAssignableFrom(OpenHouse.class)) {
                __result.putSerializable("openHouse", Serializable.class.cast(openHouse));
            } else {
                throw new UnsupportedOperationException(OpenHouse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (arguments.containsKey("openHouse")) {
            OpenHouse openHouse = (OpenHouse) arguments.get("openHouse");
            // Same routing as toBundle: null and Parcelable values are set as Parcelable, other
            // values as Serializable, and the key is written in every case that does not throw.
            if (Parcelable.class.isAssignableFrom(OpenHouse.class) || openHouse == null) {
                __result.set("openHouse", Parcelable.class.cast(openHouse));
            } else if (Serializable.class.isAssignableFrom(OpenHouse.class)) {
                __result.set("openHouse", Serializable.class.cast(openHouse));
            } else {
                throw new UnsupportedOperationException(OpenHouse.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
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
        EditOpenHouseFragmentArgs that = (EditOpenHouseFragmentArgs) object;
        if (arguments.containsKey("openHouse") != that.arguments.containsKey("openHouse")) {
            return false;
        }
        // Two null values compare equal; otherwise the result is whatever OpenHouse.equals returns
        // for the two values.
        if (getOpenHouse() != null ? !getOpenHouse().equals(that.getOpenHouse()) : that.getOpenHouse() != null) {
            return false;
        }
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
        int result = 1;
        // Yields 31 for a null open house and 31 + its hashCode otherwise.
        result = 31 * result + (getOpenHouse() != null ? getOpenHouse().hashCode() : 0);
        return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
        return "EditOpenHouseFragmentArgs{"
                + "openHouse=" + getOpenHouse()
                + "}";
    }

    public static final class Builder {
        private final HashMap arguments = new HashMap();
        /**
         * Accepts null, so a builder may produce args whose getOpenHouse returns null.
         */
        public Builder(@Nullable OpenHouse openHouse) {
            this.arguments.put("openHouse", openHouse);
        }

        public Builder(@NonNull EditOpenHouseFragmentArgs original) {
            arguments.putAll(original.arguments);
        }

        @NonNull
        public EditOpenHouseFragmentArgs build() {
            // The constructor copies the map, so one builder can be reused to build several
            // independent instances.
            EditOpenHouseFragmentArgs result = new EditOpenHouseFragmentArgs(arguments);
            return result;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public Builder setOpenHouse(@Nullable OpenHouse openHouse) {
            this.arguments.put("openHouse", openHouse);
            return this;
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public OpenHouse getOpenHouse() {
            return (OpenHouse) arguments.get("openHouse");
        }
    }
}
