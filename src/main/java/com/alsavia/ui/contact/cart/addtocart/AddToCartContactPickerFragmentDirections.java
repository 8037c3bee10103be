/*
 * Builds the navigation action from the add-to-cart contact picker to the cart picker, carrying a
 * contact id, an array of listing ids and a finishActivity flag. The factory checks the two
 * references for null and stores all three values in a map; getArguments copies them into a Bundle
 * under the same names the destination reads, and getActionId names the action in the navigation
 * graph. Two actions are equal when the contact id, the listing ids element by element, the flag
 * and the action id all match.
 */
package com.alsavia.ui.contact.cart.addtocart;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.alsavia.R;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Static factories for the navigation actions that leave the contact picker of the add-to-cart
 * flow. The class cannot be instantiated.
 */
public class AddToCartContactPickerFragmentDirections {
    private AddToCartContactPickerFragmentDirections() {
    }

    @NonNull
    public static ActionAddToCartContactPickerFragmentToCartPickerFragment actionAddToCartContactPickerFragmentToCartPickerFragment(
            @NonNull String contactId, @NonNull String[] listingIds, boolean finishActivity) {
        // The parameters mirror CartPickerFragmentArgs, whose fromBundle requires all three keys.
        return new ActionAddToCartContactPickerFragmentToCartPickerFragment(contactId, listingIds, finishActivity);
    }

    /**
     * Has no setters, so the values given to the factory are exactly the ones sent with the
     * navigation.
     */
    public static class ActionAddToCartContactPickerFragmentToCartPickerFragment implements NavDirections {
        /**
         * Raw map from argument name to value; the key strings must match the ones written in
         * getArguments and read by the destination.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionAddToCartContactPickerFragmentToCartPickerFragment(@NonNull String contactId,
                @NonNull String[] listingIds, boolean finishActivity) {
            // @NonNull is not enforced at run time, so a null fails here at once with
            // IllegalArgumentException instead of producing a Bundle with a missing value.
            if (contactId == null) {
                throw new IllegalArgumentException("Argument \"contactId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("contactId", contactId);
            if (listingIds == null) {
                throw new IllegalArgumentException("Argument \"listingIds\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("listingIds", listingIds);
            // The flag is boxed into the map and unboxed again by the casts in getArguments and
            // getFinishActivity.
            this.arguments.put("finishActivity", finishActivity);
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // Every key is stored by the constructor, so all three checks pass and the Bundle
            // always holds three entries.
            if (arguments.containsKey("contactId")) {
                String contactId = (String) arguments.get("contactId");
                __result.putString("contactId", contactId);
            }
            if (arguments.containsKey("listingIds")) {
                String[] listingIds = (String[]) arguments.get("listingIds");
                __result.putStringArray("listingIds", listingIds);
            }
            if (arguments.containsKey("finishActivity")) {
                boolean finishActivity = (boolean) arguments.get("finishActivity");
                __result.putBoolean("finishActivity", finishActivity);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // Resource id of this action in the navigation graph, which NavController uses to find
            // the target destination.
            return R.id.actionAddToCartContactPickerFragmentToCartPickerFragment;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getContactId() {
            return (String) arguments.get("contactId");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String[] getListingIds() {
            return (String[]) arguments.get("listingIds");
        }

        @SuppressWarnings("unchecked")
        public boolean getFinishActivity() {
            return (boolean) arguments.get("finishActivity");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionAddToCartContactPickerFragmentToCartPickerFragment that = (ActionAddToCartContactPickerFragmentToCartPickerFragment) object;
            if (getContactId() != null ? !getContactId().equals(that.getContactId()) : that.getContactId() != null) {
                return false;
            }
            // Arrays.equals compares the listing ids by content, so actions built from two
            // separate arrays both holding "a" and "b" are equal.
            if (!Arrays.equals(getListingIds(), that.getListingIds())) {
                return false;
            }
            if (getFinishActivity() != that.getFinishActivity()) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getContactId() != null ? getContactId().hashCode() : 0);
            // Arrays.hashCode follows the same content rule, so equal actions also get equal hash
            // codes.
            result = 31 * result + Arrays.hashCode(getListingIds());
            result = 31 * result + (getFinishActivity() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Arrays.toString prints the array contents, for example listingIds=[a, b], instead of
            // the array's identity.
            return "ActionAddToCartContactPickerFragmentToCartPickerFragment(actionId=" + getActionId() + "){"
                    + "contactId=" + getContactId()
                    + ", listingIds=" + Arrays.toString(getListingIds())
                    + ", finishActivity=" + getFinishActivity()
                    + "}";
        }
    }
}
