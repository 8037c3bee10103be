/*
 * Holds the three navigation arguments TITLE, URL and HEADERS in one map keyed by those names, and
 * converts them to and from a Bundle or a SavedStateHandle. The two static factories require all
 * three keys and reject a null TITLE or URL with IllegalArgumentException, while HEADERS may be
 * null. The nested Builder fills its own map, and build hands it to the private map constructor.
 * WebActivity reads the same three names as extras, with HEADERS holding a JSON string that it
 * parses into a header map.
 */
package com.alsavia.ui.web;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class WebActivityArgs implements NavArgs {
  /**
   * Raw map from argument name to a String or null. Whether a key is present matters apart from
   * its value, because HEADERS may be stored with a null value.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Starts empty; only the factories use it, and they either put all three keys or throw.
   */
  private WebActivityArgs() {
  }

  @SuppressWarnings("unchecked")
  private WebActivityArgs(HashMap argumentsMap) {
    // Copies the builder's entries, so later setter calls on the same Builder do not change an
    // instance already built.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static WebActivityArgs fromBundle(@NonNull Bundle bundle) {
    WebActivityArgs __result = new WebActivityArgs();
    // Sets the class loader the bundle uses when it unparcels its contents, before any value is
    // read.
    bundle.setClassLoader(WebActivityArgs.class.getClassLoader());
    if (bundle.containsKey("TITLE")) {
      String tITLE;
      tITLE = bundle.getString("TITLE");
      // A TITLE key holding null fails here with a different message from the missing-key case at
      // the else branch.
      if (tITLE == null) {
        throw new IllegalArgumentException("Argument \"TITLE\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("TITLE", tITLE);
    } else {
      throw new IllegalArgumentException("Required argument \"TITLE\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("URL")) {
      String uRL;
      uRL = bundle.getString("URL");
      if (uRL == null) {
        throw new IllegalArgumentException("Argument \"URL\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("URL", uRL);
    } else {
      throw new IllegalArgumentException("Required argument \"URL\" is missing and does not have an android:defaultValue");
    }
    // HEADERS must be present as a key, but a null value is kept rather than rejected; a bundle
    // with HEADERS mapped to null gives getHEADERS() null.
    if (bundle.containsKey("HEADERS")) {
      String hEADERS;
      hEADERS = bundle.getString("HEADERS");
      __result.arguments.put("HEADERS", hEADERS);
    } else {
      throw new IllegalArgumentException("Required argument \"HEADERS\" is missing and does not have an android:defaultValue");
    }
    // Checks run in TITLE, URL, HEADERS order, so a bundle missing both TITLE and URL reports
    // TITLE.
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static WebActivityArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    WebActivityArgs __result = new WebActivityArgs();
    // Same rules as fromBundle, read from a SavedStateHandle; its generic get is assigned straight
    // to String.
    if (savedStateHandle.contains("TITLE")) {
      String tITLE;
      tITLE = savedStateHandle.get("TITLE");
      if (tITLE == null) {
        throw new IllegalArgumentException("Argument \"TITLE\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("TITLE", tITLE);
    } else {
      throw new IllegalArgumentException("Required argument \"TITLE\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("URL")) {
      String uRL;
      uRL = savedStateHandle.get("URL");
      if (uRL == null) {
        throw new IllegalArgumentException("Argument \"URL\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("URL", uRL);
    } else {
      throw new IllegalArgumentException("Required argument \"URL\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("HEADERS")) {
      String hEADERS;
      hEADERS = savedStateHandle.get("HEADERS");
      __result.arguments.put("HEADERS", hEADERS);
    } else {
      throw new IllegalArgumentException("Required argument \"HEADERS\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getTITLE() {
    // The @NonNull result holds because every way of building an instance stores a non-null TITLE,
    // or copies one from an instance that does.
    return (String) arguments.get("TITLE");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getURL() {
    return (String) arguments.get("URL");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getHEADERS() {
    return (String) arguments.get("HEADERS");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Writes only keys that are present; built instances hold all three, so the bundle normally
    // has all three, with HEADERS possibly null, and fromBundle can read it back.
    Bundle __result = new Bundle();
    if (arguments.containsKey("TITLE")) {
      String tITLE = (String) arguments.get("TITLE");
      __result.putString("TITLE", tITLE);
    }
    if (arguments.containsKey("URL")) {
      String uRL = (String) arguments.get("URL");
      __result.putString("URL", uRL);
    }
    if (arguments.containsKey("HEADERS")) {
      String hEADERS = (String) arguments.get("HEADERS");
      __result.putString("HEADERS", hEADERS);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Mirrors toBundle, so passing the result to fromSavedStateHandle rebuilds equal arguments.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("TITLE")) {
      String tITLE = (String) arguments.get("TITLE");
      __result.set("TITLE", tITLE);
    }
    if (arguments.containsKey("URL")) {
      String uRL = (String) arguments.get("URL");
      __result.set("URL", uRL);
    }
    if (arguments.containsKey("HEADERS")) {
      String hEADERS = (String) arguments.get("HEADERS");
      __result.set("HEADERS", hEADERS);
    }
    return __result;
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
    WebActivityArgs that = (WebActivityArgs) object;
    // Key presence is compared before values, so a missing HEADERS key and HEADERS mapped to null
    // are unequal even though getHEADERS returns null for both.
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
    return true;
  }

  @Override
  public int hashCode() {
    // Uses only the values, so the two cases above hash alike; equal objects still always get
    // equal hashes.
    int result = 1;
    result = 31 * result + (getTITLE() != null ? getTITLE().hashCode() : 0);
    result = 31 * result + (getURL() != null ? getURL().hashCode() : 0);
    result = 31 * result + (getHEADERS() != null ? getHEADERS().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Absent or null values print as null.
    return "WebActivityArgs{"
        + "TITLE=" + getTITLE()
        + ", URL=" + getURL()
        + ", HEADERS=" + getHEADERS()
        + "}";
  }

  /**
   * Collects arguments in its own map until build is called.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts from an existing instance's entries, so one argument can be changed while the other
     * two are kept.
     */
    public Builder(@NonNull WebActivityArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String tITLE, @NonNull String uRL, String hEADERS) {
      // The @NonNull annotation is not checked at run time, so this explicit test is what rejects
      // a null TITLE.
      if (tITLE == null) {
        throw new IllegalArgumentException("Argument \"TITLE\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("TITLE", tITLE);
      if (uRL == null) {
        throw new IllegalArgumentException("Argument \"URL\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("URL", uRL);
      // HEADERS is always put, even when null, so the key exists and the factories' presence rules
      // still match after a toBundle round trip.
      this.arguments.put("HEADERS", hEADERS);
    }

    @NonNull
    public WebActivityArgs build() {
      // Each call copies the current map, so build, setURL, build yields two independent
      // instances.
      WebActivityArgs result = new WebActivityArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setTITLE(@NonNull String tITLE) {
      if (tITLE == null) {
        throw new IllegalArgumentException("Argument \"TITLE\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("TITLE", tITLE);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setURL(@NonNull String uRL) {
      if (uRL == null) {
        throw new IllegalArgumentException("Argument \"URL\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("URL", uRL);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setHEADERS(String hEADERS) {
      // Null is accepted and stored as a present key with a null value.
      this.arguments.put("HEADERS", hEADERS);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTITLE() {
      // Reads the builder's current state, including changes made by setters since construction.
      return (String) arguments.get("TITLE");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getURL() {
      return (String) arguments.get("URL");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getHEADERS() {
      return (String) arguments.get("HEADERS");
    }
  }
}
