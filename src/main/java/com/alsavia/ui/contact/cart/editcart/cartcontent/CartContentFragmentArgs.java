/*
 * Holds the two required string arguments, contactId and cartId, for a navigation destination and
 * converts them to and from a Bundle or a SavedStateHandle. Each reader checks contactId first and
 * cartId second, and it throws IllegalArgumentException as soon as one of them is missing or null.
 * The Builder constructors and setters reject null too, so every instance obtained through this
 * class carries both values. State is a raw HashMap keyed by the argument names. The Builder and
 * the private map constructor copy entries between maps, so an instance and its Builder never
 * share storage.
 */
package com.alsavia.ui.contact.cart.editcart.cartcontent;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CartContentFragmentArgs implements NavArgs {
    /**
     * Both keys, "contactId" and "cartId", are spelled out in every method, so they must stay
     * identical across the readers, the writers and equals.
     */
    private final HashMap arguments = new HashMap();

    private CartContentFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    private CartContentFragmentArgs(HashMap argumentsMap) {
        // Copies the map's entries, so changing the Builder after build() does not alter the
        // returned instance.
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    public static CartContentFragmentArgs fromBundle(@NonNull Bundle bundle) {
        CartContentFragmentArgs __result = new CartContentFragmentArgs();
        // The class loader is set before reading, so the bundle unpacks its values with this app's
        // classes.
        bundle.setClassLoader(CartContentFragmentArgs.class.getClassLoader());
        // Checks run in a fixed order: a bundle that lacks both keys reports contactId as missing,
        // and cartId is looked at only once contactId has passed.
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
        // A key present with a null string value fails the null check below instead of the
        // missing-key branch.
        if (bundle.containsKey("cartId")) {
            String cartId;
            cartId = bundle.getString("cartId");
            if (cartId == null) {
                throw new IllegalArgumentException("Argument \"cartId\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("cartId", cartId);
        } else {
            throw new IllegalArgumentException("Required argument \"cartId\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    public static CartContentFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        CartContentFragmentArgs __result = new CartContentFragmentArgs();
        if (savedStateHandle.contains("contactId")) {
            String contactId;
            // The generic get casts to String at assignment, so a value of another type fails with
            // ClassCastException rather than IllegalArgumentException.
            contactId = savedStateHandle.get("contactId");
            if (contactId == null) {
                throw new IllegalArgumentException("Argument \"contactId\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("contactId", contactId);
        } else {
            throw new IllegalArgumentException("Required argument \"contactId\" is missing and does not have an android:defaultValue");
        }
        // Same two-step rule as for contactId: the key must be present and its value must be
        // non-null.
        if (savedStateHandle.contains("cartId")) {
            String cartId;
            cartId = savedStateHandle.get("cartId");
            if (cartId == null) {
                throw new IllegalArgumentException("Argument \"cartId\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("cartId", cartId);
        } else {
            throw new IllegalArgumentException("Required argument \"cartId\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @NonNull
    public String getContactId() {
        return (String) arguments.get("contactId");
    }

    @NonNull
    public String getCartId() {
        return (String) arguments.get("cartId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // Both keys are always present for such instances, so the bundle holds both strings and
        // fromBundle accepts it again.
        if (arguments.containsKey("contactId")) {
            String contactId = (String) arguments.get("contactId");
            __result.putString("contactId", contactId);
        }
        if (arguments.containsKey("cartId")) {
            String cartId = (String) arguments.get("cartId");
            __result.putString("cartId", cartId);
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
        if (arguments.containsKey("cartId")) {
            String cartId = (String) arguments.get("cartId");
            __result.set("cartId", cartId);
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
        CartContentFragmentArgs that = (CartContentFragmentArgs) object;
        // Compares the presence of each key and then its value with a null-safe equals, so
        // instances are equal only when both contactId and cartId match.
        if (arguments.containsKey("contactId") != that.arguments.containsKey("contactId")) {
            return false;
        }
        if (getContactId() != null ? !getContactId().equals(that.getContactId()) : that.getContactId() != null) {
            return false;
        }
        if (arguments.containsKey("cartId") != that.arguments.containsKey("cartId")) {
            return false;
        }
        if (getCartId() != null ? !getCartId().equals(that.getCartId()) : that.getCartId() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Combines the fields in order: with contactId "a" (hash 97) and cartId "b" (hash 98) the
        // result is (31 + 97) * 31 + 98 = 4066. Swapping the values gives a different hash.
        result = 31 * result + (getContactId() != null ? getContactId().hashCode() : 0);
        result = 31 * result + (getCartId() != null ? getCartId().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CartContentFragmentArgs{"
                + "contactId=" + getContactId()
                + ", cartId=" + getCartId()
                + "}";
    }

    /**
     * Mutable holder for building new arguments or altering a copy of existing ones, for example
     * new Builder(args).setCartId(id).build().
     */
    public static final class Builder {
        @SuppressWarnings("unchecked")
        private final HashMap arguments = new HashMap();

        public Builder(@NonNull CartContentFragmentArgs original) {
            // Copies the source's entries, so setters on this Builder leave the original instance
            // unchanged.
            this.arguments.putAll(original.arguments);
        }

        public Builder(@NonNull String contactId, @NonNull String cartId) {
            // contactId is validated and stored before cartId is checked, but a null cartId still
            // throws, so the constructor never returns a Builder with only one value.
            if (contactId == null) {
                throw new IllegalArgumentException("Argument \"contactId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("contactId", contactId);
            if (cartId == null) {
                throw new IllegalArgumentException("Argument \"cartId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("cartId", cartId);
        }

        @NonNull
        public CartContentFragmentArgs build() {
            CartContentFragmentArgs result = new CartContentFragmentArgs(arguments);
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

        @NonNull
        public Builder setCartId(@NonNull String cartId) {
            if (cartId == null) {
                throw new IllegalArgumentException("Argument \"cartId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("cartId", cartId);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getContactId() {
            return (String) arguments.get("contactId");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getCartId() {
            // Reads the Builder's current value, which reflects any setCartId call made since
            // construction.
            return (String) arguments.get("cartId");
        }
    }
}
