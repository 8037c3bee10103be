/*
 * Builds the navigation requests that leave the listing info screen, with one static factory per
 * destination. Destinations without arguments get an ActionOnlyNavDirections that holds only an
 * action id. Each of the others gets a nested NavDirections class that stores its arguments in a
 * private HashMap keyed by the bundle name, checks required arguments in its private constructor
 * and setters, and writes them to a fresh Bundle in getArguments. Callers obtain an object from a
 * factory, may adjust it through the chainable setters, then pass it to navigation code that reads
 * getActionId and getArguments. In each nested class, equals, hashCode and toString cover the
 * stored arguments as well as the action id.
 */
package com.alsavia.ui.listingInfo;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.alsavia.R;
import com.alsavia.ui.listingInfo.components.listingedit.ListingEditConfig;

import java.io.Serializable;
import java.util.HashMap;

public class ListingInfoFragmentDirections {
  /**
   * Private so the class serves only as a holder for the static factories and the nested action
   * types.
   */
  private ListingInfoFragmentDirections() {
  }

  @NonNull
  public static ActionListingInfoFragmentToEditTextFragment actionListingInfoFragmentToEditTextFragment(
      @NonNull ListingEditConfig listingEditConfig) {
    // The constructor throws IllegalArgumentException when listingEditConfig is null, so a null is
    // never stored.
    return new ActionListingInfoFragmentToEditTextFragment(listingEditConfig);
  }

  @NonNull
  public static ActionListingInfoFragmentToEditCurrencyFragment actionListingInfoFragmentToEditCurrencyFragment(
      @NonNull ListingEditConfig listingEditConfig) {
    // Same contract as the text-edit action but with a different action id, so the same
    // ListingEditConfig can reach either edit destination.
    return new ActionListingInfoFragmentToEditCurrencyFragment(listingEditConfig);
  }

  @NonNull
  public static ActionListingInfoFragmentToWebViewActivity actionListingInfoFragmentToWebViewActivity(
      @NonNull String TITLE, @NonNull String URL, String HEADERS) {
    // TITLE and URL are checked for null in the constructor; HEADERS is passed through unchecked
    // and may be null.
    return new ActionListingInfoFragmentToWebViewActivity(TITLE, URL, HEADERS);
  }

  @NonNull
  public static ActionListingInfoFragmentToEditOpenHouseActivity actionListingInfoFragmentToEditOpenHouseActivity(
      @NonNull String listingId) {
    // The value is stored under the bundle key "listing_id", not "listingId", so the receiving
    // side must read that key.
    return new ActionListingInfoFragmentToEditOpenHouseActivity(listingId);
  }

  @NonNull
  public static NavDirections actionListingInfoFragmentToPinViewerMapActivity() {
    // Navigates with only an action id and no arguments, so the destination receives no values
    // from this screen.
    return new ActionOnlyNavDirections(R.id.actionListingInfoFragmentToPinViewerMapActivity);
  }

  @NonNull
  public static NavDirections actionListingInfoFragmentToAddTooCard() {
    // Another request with no arguments, identified only by its action id.
    return new ActionOnlyNavDirections(R.id.actionListingInfoFragmentToAddTooCard);
  }

  @NonNull
  public static ActionListingInfoFragmentToContactAddUpdateActivity actionListingInfoFragmentToContactAddUpdateActivity(
      @NonNull String contactName) {
    // Throws IllegalArgumentException on a null contact name; an empty string is accepted, since
    // only null is checked.
    return new ActionListingInfoFragmentToContactAddUpdateActivity(contactName);
  }

  @NonNull
  public static ActionListingInfoFragmentToListingInfoMatrixEditFragment actionListingInfoFragmentToListingInfoMatrixEditFragment(
      @NonNull String matrixEditUrl, @NonNull String listingAddress) {
    // The constructor checks matrixEditUrl before listingAddress, so when both are null the
    // exception names matrixEditUrl.
    return new ActionListingInfoFragmentToListingInfoMatrixEditFragment(matrixEditUrl, listingAddress);
  }

  @NonNull
  public static NavDirections actionListingInfoFragmentToProfileInformationActivity() {
    // Also has no arguments; nothing about the listing is passed to this destination.
    return new ActionOnlyNavDirections(R.id.actionListingInfoFragmentToProfileInformationActivity);
  }

  /**
   * Request for the web view destination with the keys "TITLE", "URL" and "HEADERS"; the first two
   * must be non-null and the last is optional.
   */
  public static class ActionListingInfoFragmentToWebViewActivity implements NavDirections {
    @NonNull
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionListingInfoFragmentToWebViewActivity(@NonNull String TITLE,
        @NonNull String URL, String HEADERS) {
      // TITLE is checked before URL, so when both are null the exception names TITLE.
      if (TITLE == null) {
        throw new IllegalArgumentException("Argument \"TITLE\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("TITLE", TITLE);
      if (URL == null) {
        throw new IllegalArgumentException("Argument \"URL\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("URL", URL);
      // Stored even when null, so containsKey("HEADERS") is true and getArguments writes an
      // explicit null string under that key.
      this.arguments.put("HEADERS", HEADERS);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionListingInfoFragmentToWebViewActivity setTITLE(@NonNull String TITLE) {
      if (TITLE == null) {
        throw new IllegalArgumentException("Argument \"TITLE\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("TITLE", TITLE);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionListingInfoFragmentToWebViewActivity setURL(@NonNull String URL) {
      if (URL == null) {
        throw new IllegalArgumentException("Argument \"URL\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("URL", URL);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionListingInfoFragmentToWebViewActivity setHEADERS(String HEADERS) {
      // Unlike setTITLE and setURL this has no null check, so passing null clears the headers
      // value but keeps the key.
      this.arguments.put("HEADERS", HEADERS);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on every call, so a caller's changes to it do not flow back into
      // this object.
      Bundle __result = new Bundle();
      if (arguments.containsKey("TITLE")) {
        String TITLE = (String) arguments.get("TITLE");
        __result.putString("TITLE", TITLE);
      }
      if (arguments.containsKey("URL")) {
        String URL = (String) arguments.get("URL");
        __result.putString("URL", URL);
      }
      // The presence check passes even when the value is null, and the bundle then holds the key
      // with a null string.
      if (arguments.containsKey("HEADERS")) {
        String HEADERS = (String) arguments.get("HEADERS");
        __result.putString("HEADERS", HEADERS);
      }
      return __result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getActionId() {
      // Fixed for this class; it selects which navigation action the request triggers.
      return R.id.actionListingInfoFragmentToWebViewActivity;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTITLE() {
      return (String) arguments.get("TITLE");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getURL() {
      return (String) arguments.get("URL");
    }

    @SuppressWarnings("unchecked")
    public String getHEADERS() {
      // Has no @NonNull because null is an accepted value for this argument.
      return (String) arguments.get("HEADERS");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionListingInfoFragmentToWebViewActivity that = (ActionListingInfoFragmentToWebViewActivity) object;
      // Each argument is compared in two steps, first the presence of its key and then its value,
      // and two null values count as equal.
      if (arguments.containsKey("TITLE") != that.arguments.containsKey("TITLE")) {
        return false;
      }
      if (getTITLE() != null ? !getTITLE().equals(that.getTITLE()) : that.getTITLE() != null) {
        return false;
      }
      if (arguments.containsKey("URL") != that.arguments.containsKey("URL")) {
        return false;
      }
      if (getURL() != null ? !getURL().equals(that.getURL()) : that.getURL() != null) {
        return false;
      }
      if (arguments.containsKey("HEADERS") != that.arguments.containsKey("HEADERS")) {
        return false;
      }
      if (getHEADERS() != null ? !getHEADERS().equals(that.getHEADERS()) : that.getHEADERS() != null) {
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
      result = 31 * result + (getTITLE() != null ? getTITLE().hashCode() : 0);
      result = 31 * result + (getURL() != null ? getURL().hashCode() : 0);
      result = 31 * result + (getHEADERS() != null ? getHEADERS().hashCode() : 0);
      // The action id is folded in last, after each argument's hash in declaration order; a null
      // argument contributes 0.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionListingInfoFragmentToWebViewActivity(actionId=" + getActionId() + "){"
          + "TITLE=" + getTITLE()
          + ", URL=" + getURL()
          + ", HEADERS=" + getHEADERS()
          + "}";
    }
  }

  /**
   * Request for the open-house edit destination, carrying one required listing id under the key
   * "listing_id".
   */
  public static class ActionListingInfoFragmentToEditOpenHouseActivity implements NavDirections {
    @NonNull
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionListingInfoFragmentToEditOpenHouseActivity(@NonNull String listingId) {
      if (listingId == null) {
        // The message names the bundle key "listing_id" rather than the Java parameter name.
        throw new IllegalArgumentException("Argument \"listing_id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("listing_id", listingId);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionListingInfoFragmentToEditOpenHouseActivity setListingId(
        @NonNull String listingId) {
      if (listingId == null) {
        throw new IllegalArgumentException("Argument \"listing_id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("listing_id", listingId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("listing_id")) {
        String listingId = (String) arguments.get("listing_id");
        // Written with putString under "listing_id", the same key the constructor and setter use.
        __result.putString("listing_id", listingId);
      }
      return __result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getActionId() {
      return R.id.actionListingInfoFragmentToEditOpenHouseActivity;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getListingId() {
      return (String) arguments.get("listing_id");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionListingInfoFragmentToEditOpenHouseActivity that = (ActionListingInfoFragmentToEditOpenHouseActivity) object;
      if (arguments.containsKey("listing_id") != that.arguments.containsKey("listing_id")) {
        return false;
      }
      if (getListingId() != null ? !getListingId().equals(that.getListingId()) : that.getListingId() != null) {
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
      result = 31 * result + (getListingId() != null ? getListingId().hashCode() : 0);
      // For a listing id of "a" (hash 97): 31 * 1 + 97 = 128, then 31 * 128 = 3968, plus the
      // action id.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionListingInfoFragmentToEditOpenHouseActivity(actionId=" + getActionId() + "){"
          + "listingId=" + getListingId()
          + "}";
    }
  }

  /**
   * Request for the contact add/update destination, with one required contact name under
   * "contactName".
   */
  public static class ActionListingInfoFragmentToContactAddUpdateActivity implements NavDirections {
    @NonNull
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionListingInfoFragmentToContactAddUpdateActivity(@NonNull String contactName) {
      if (contactName == null) {
        throw new IllegalArgumentException("Argument \"contactName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("contactName", contactName);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionListingInfoFragmentToContactAddUpdateActivity setContactName(
        @NonNull String contactName) {
      if (contactName == null) {
        throw new IllegalArgumentException("Argument \"contactName\" is marked as non-null but was passed a null value.");
      }
      // Replaces any earlier name and returns this, so calls can be chained before navigating.
      this.arguments.put("contactName", contactName);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("contactName")) {
        String contactName = (String) arguments.get("contactName");
        __result.putString("contactName", contactName);
      }
      return __result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getActionId() {
      return R.id.actionListingInfoFragmentToContactAddUpdateActivity;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getContactName() {
      return (String) arguments.get("contactName");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionListingInfoFragmentToContactAddUpdateActivity that = (ActionListingInfoFragmentToContactAddUpdateActivity) object;
      if (arguments.containsKey("contactName") != that.arguments.containsKey("contactName")) {
        return false;
      }
      // Uses String.equals, so names that differ only in case make the requests unequal.
      if (getContactName() != null ? !getContactName().equals(that.getContactName()) : that.getContactName() != null) {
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
      result = 31 * result + (getContactName() != null ? getContactName().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionListingInfoFragmentToContactAddUpdateActivity(actionId=" + getActionId() + "){"
          + "contactName=" + getContactName()
          + "}";
    }
  }

  /**
   * Request for the matrix edit destination, with two required strings, matrixEditUrl and
   * listingAddress, each stored under its own name as the bundle key.
   */
  public static class ActionListingInfoFragmentToListingInfoMatrixEditFragment implements NavDirections {
    @NonNull
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionListingInfoFragmentToListingInfoMatrixEditFragment(
        @NonNull String matrixEditUrl, @NonNull String listingAddress) {
      if (matrixEditUrl == null) {
        throw new IllegalArgumentException("Argument \"matrixEditUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("matrixEditUrl", matrixEditUrl);
      if (listingAddress == null) {
        throw new IllegalArgumentException("Argument \"listingAddress\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("listingAddress", listingAddress);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionListingInfoFragmentToListingInfoMatrixEditFragment setMatrixEditUrl(
        @NonNull String matrixEditUrl) {
      if (matrixEditUrl == null) {
        throw new IllegalArgumentException("Argument \"matrixEditUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("matrixEditUrl", matrixEditUrl);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionListingInfoFragmentToListingInfoMatrixEditFragment setListingAddress(
        @NonNull String listingAddress) {
      if (listingAddress == null) {
        throw new IllegalArgumentException("Argument \"listingAddress\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("listingAddress", listingAddress);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Objects from the factory always hold both keys, so the destination receives both values.
      if (arguments.containsKey("matrixEditUrl")) {
        String matrixEditUrl = (String) arguments.get("matrixEditUrl");
        __result.putString("matrixEditUrl", matrixEditUrl);
      }
      if (arguments.containsKey("listingAddress")) {
        String listingAddress = (String) arguments.get("listingAddress");
        __result.putString("listingAddress", listingAddress);
      }
      return __result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getActionId() {
      return R.id.actionListingInfoFragmentToListingInfoMatrixEditFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getMatrixEditUrl() {
      return (String) arguments.get("matrixEditUrl");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getListingAddress() {
      return (String) arguments.get("listingAddress");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionListingInfoFragmentToListingInfoMatrixEditFragment that = (ActionListingInfoFragmentToListingInfoMatrixEditFragment) object;
      if (arguments.containsKey("matrixEditUrl") != that.arguments.containsKey("matrixEditUrl")) {
        return false;
      }
      // Compared before listingAddress; the first mismatch returns false without checking the
      // rest.
      if (getMatrixEditUrl() != null ? !getMatrixEditUrl().equals(that.getMatrixEditUrl()) : that.getMatrixEditUrl() != null) {
        return false;
      }
      if (arguments.containsKey("listingAddress") != that.arguments.containsKey("listingAddress")) {
        return false;
      }
      if (getListingAddress() != null ? !getListingAddress().equals(that.getListingAddress()) : that.getListingAddress() != null) {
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
      result = 31 * result + (getMatrixEditUrl() != null ? getMatrixEditUrl().hashCode() : 0);
      // Because each step multiplies by 31, swapping the URL and address values generally changes
      // the hash.
      result = 31 * result + (getListingAddress() != null ? getListingAddress().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionListingInfoFragmentToListingInfoMatrixEditFragment(actionId=" + getActionId() + "){"
          + "matrixEditUrl=" + getMatrixEditUrl()
          + ", listingAddress=" + getListingAddress()
          + "}";
    }
  }

  /**
   * Takes one required argument under the key "listingEditConfig"; the constructor and the setter
   * reject null.
   */
  public static class ActionListingInfoFragmentToEditTextFragment implements NavDirections {
    /**
     * Holds the ListingEditConfig reference itself, and getListingEditConfig returns that same
     * reference.
     */
    @NonNull
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionListingInfoFragmentToEditTextFragment(@NonNull ListingEditConfig listingEditConfig) {
      if (listingEditConfig == null) {
        throw new IllegalArgumentException("Argument \"listingEditConfig\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("listingEditConfig", listingEditConfig);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionListingInfoFragmentToEditTextFragment setListingEditConfig(
        @NonNull ListingEditConfig listingEditConfig) {
      if (listingEditConfig == null) {
        throw new IllegalArgumentException("Argument \"listingEditConfig\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("listingEditConfig", listingEditConfig);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Builds a fresh Bundle on each call; how the config is written depends on which interface
      // ListingEditConfig implements.
      Bundle __result = new Bundle();
      if (arguments.containsKey("listingEditConfig")) {
        ListingEditConfig listingEditConfig = (ListingEditConfig) arguments.get("listingEditConfig");
        // The test is on the declared class, not the instance: if ListingEditConfig implements
        // Parcelable the value goes in through putParcelable, and a null value also takes this
        // branch.
        if (Parcelable.class.isAssignableFrom(ListingEditConfig.class) || listingEditConfig == null) {
          __result.putParcelable("listingEditConfig", Parcelable.class.cast(listingEditConfig));
        } else if (Serializable.class.isAssignableFrom(ListingEditConfig.class)) {
          __result.putSerializable("listingEditConfig", Serializable.class.cast(listingEditConfig));
        } else {
          // If ListingEditConfig implements neither interface, every call that finds the key
          // throws here, so getArguments cannot produce a bundle for this request.
          throw new UnsupportedOperationException(ListingEditConfig.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getActionId() {
      return R.id.actionListingInfoFragmentToEditTextFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ListingEditConfig getListingEditConfig() {
      // Returns the stored reference, so any change made to the config object after the request
      // was created shows up here.
      return (ListingEditConfig) arguments.get("listingEditConfig");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionListingInfoFragmentToEditTextFragment that = (ActionListingInfoFragmentToEditTextFragment) object;
      if (arguments.containsKey("listingEditConfig") != that.arguments.containsKey("listingEditConfig")) {
        return false;
      }
      // Relies on ListingEditConfig.equals, so two separate config objects count as equal only if
      // that method says they are.
      if (getListingEditConfig() != null ? !getListingEditConfig().equals(that.getListingEditConfig()) : that.getListingEditConfig() != null) {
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
      // Uses ListingEditConfig.hashCode, so the hash agrees with equals only as far as that class
      // keeps its two methods in step.
      result = 31 * result + (getListingEditConfig() != null ? getListingEditConfig().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionListingInfoFragmentToEditTextFragment(actionId=" + getActionId() + "){"
          + "listingEditConfig=" + getListingEditConfig()
          + "}";
    }
  }

  /**
   * Takes one required argument under the key "listingEditConfig"; the constructor and the setter
   * reject null.
   */
  public static class ActionListingInfoFragmentToEditCurrencyFragment implements NavDirections {
    /**
     * Same key and checks as in the text-edit action; the only difference is the id returned by
     * getActionId.
     */
    @NonNull
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionListingInfoFragmentToEditCurrencyFragment(@NonNull ListingEditConfig listingEditConfig) {
      if (listingEditConfig == null) {
        throw new IllegalArgumentException("Argument \"listingEditConfig\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("listingEditConfig", listingEditConfig);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionListingInfoFragmentToEditCurrencyFragment setListingEditConfig(
        @NonNull ListingEditConfig listingEditConfig) {
      if (listingEditConfig == null) {
        throw new IllegalArgumentException("Argument \"listingEditConfig\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("listingEditConfig", listingEditConfig);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("listingEditConfig")) {
        ListingEditConfig listingEditConfig = (ListingEditConfig) arguments.get("listingEditConfig");
        // Same class-based choice as in the text-edit action: Parcelable first, then Serializable,
        // otherwise an exception.
        if (Parcelable.class.isAssignableFrom(ListingEditConfig.class) || listingEditConfig == null) {
          __result.putParcelable("listingEditConfig", Parcelable.class.cast(listingEditConfig));
        } else if (Serializable.class.isAssignableFrom(ListingEditConfig.class)) {
          __result.putSerializable("listingEditConfig", Serializable.class.cast(listingEditConfig));
        } else {
          throw new UnsupportedOperationException(ListingEditConfig.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getActionId() {
      // This id is what tells the currency request apart from the text-edit request when both
      // carry the same config.
      return R.id.actionListingInfoFragmentToEditCurrencyFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ListingEditConfig getListingEditConfig() {
      return (ListingEditConfig) arguments.get("listingEditConfig");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionListingInfoFragmentToEditCurrencyFragment that = (ActionListingInfoFragmentToEditCurrencyFragment) object;
      if (arguments.containsKey("listingEditConfig") != that.arguments.containsKey("listingEditConfig")) {
        return false;
      }
      // Because equals also checks getClass, a currency request never equals a text-edit request,
      // even with the same config.
      if (getListingEditConfig() != null ? !getListingEditConfig().equals(that.getListingEditConfig()) : that.getListingEditConfig() != null) {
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
      result = 31 * result + (getListingEditConfig() != null ? getListingEditConfig().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the action id so that log output can tell this request apart from the text-edit
      // one.
      return "ActionListingInfoFragmentToEditCurrencyFragment(actionId=" + getActionId() + "){"
          + "listingEditConfig=" + getListingEditConfig()
          + "}";
    }
  }
}
