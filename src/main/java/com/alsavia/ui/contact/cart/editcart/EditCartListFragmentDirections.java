/*
 * Builds the navigation action from the cart list to a cart's content, carrying a contact id and a
 * cart id. The factory rejects a null for either, stores both in a map, and getArguments copies
 * them into a Bundle under the same names for the destination to read. Equality and hashing cover
 * both ids and the action id, so two actions for the same contact and cart are interchangeable.
 */
package com.alsavia.ui.contact.cart.editcart;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.alsavia.R;

import java.util.HashMap;

/**
 * Static factories for the navigation actions that leave the cart list. The class cannot be
 * instantiated.
 */
public class EditCartListFragmentDirections {
    private EditCartListFragmentDirections() {
    }

    @NonNull
    public static ActionEditCartListFragmentToCartContentFragment actionEditCartListFragmentToCartContentFragment(
            @NonNull String contactId, @NonNull String cartId) {
        // The parameters mirror CartContentFragmentArgs, whose fromBundle requires both keys.
        return new ActionEditCartListFragmentToCartContentFragment(contactId, cartId);
    }

    /**
     * Has no setters, so both ids stay as given to the factory.
     */
    public static class ActionEditCartListFragmentToCartContentFragment implements NavDirections {
        /**
         * Raw map from argument name to value; the key strings must match those used in
         * getArguments and by the destination.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionEditCartListFragmentToCartContentFragment(@NonNull String contactId, @NonNull String cartId) {
            // @NonNull is not enforced at run time, so a null contact id or cart id fails here
            // with IllegalArgumentException.
            if (contactId == null) {
                throw new IllegalArgumentException("Argument \"contactId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("contactId", contactId);
            if (cartId == null) {
                throw new IllegalArgumentException("Argument \"cartId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("cartId", cartId);
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // Both keys are always stored by the constructor, so the Bundle always ends up with
            // two string entries.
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

        @Override
        public int getActionId() {
            // Resource id of this action in the navigation graph, which NavController uses to find
            // the cart content destination.
            return R.id.actionEditCartListFragmentToCartContentFragment;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getContactId() {
            return (String) arguments.get("contactId");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getCartId() {
            return (String) arguments.get("cartId");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionEditCartListFragmentToCartContentFragment that = (ActionEditCartListFragmentToCartContentFragment) object;
            // Both ids are compared as strings by value, so separately built actions for the same
            // contact and cart are equal.
            if (getContactId() != null ? !getContactId().equals(that.getContactId()) : that.getContactId() != null) {
                return false;
            }
            if (getCartId() != null ? !getCartId().equals(that.getCartId()) : that.getCartId() != null) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Each field is folded in with the factor 31 from a start of 1, matching the fields
            // that equals compares.
            result = 31 * result + (getContactId() != null ? getContactId().hashCode() : 0);
            result = 31 * result + (getCartId() != null ? getCartId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Prints the action id and both ids, for example contactId=c1, cartId=k2.
            return "ActionEditCartListFragmentToCartContentFragment(actionId=" + getActionId() + "){"
                    + "contactId=" + getContactId()
                    + ", cartId=" + getCartId()
                    + "}";
        }
    }
}
