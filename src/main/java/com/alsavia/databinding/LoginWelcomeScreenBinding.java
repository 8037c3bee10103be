/*
 * Wraps the login welcome screen layout so callers get its root LinearLayout, the province select
 * button and the provinces NumberPicker as typed fields instead of looking each one up by id.
 * Callers either inflate the layout, which passes the new view on to bind, or hand an existing
 * view straight to bind. bind resolves every child before building the holder and throws if any is
 * absent, so a returned binding never holds a null view.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alsavia.R;
import java.lang.NullPointerException;
import java.lang.String;

public final class LoginWelcomeScreenBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.Button selectProvinceButton;

  @NonNull
  public final android.widget.NumberPicker provincesPicker;

  private LoginWelcomeScreenBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.Button selectProvinceButton, @NonNull android.widget.NumberPicker provincesPicker) {
    this.rootView = rootView;
    this.selectProvinceButton = selectProvinceButton;
    this.provincesPicker = provincesPicker;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginWelcomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginWelcomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching
    // happens in the next step, and attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.login_welcome_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginWelcomeScreenBinding bind(@NonNull View rootView) {
    int id;
    // The id is stored before each search so that breaking out of this block leaves the id of the
    // missing view available for the error message below.
    missingId: {
      id = R.id.selectProvinceButton;
      android.widget.Button selectProvinceButton = ViewBindings.findChildViewById(rootView, id);
      if (selectProvinceButton == null) {
        break missingId;
      }

      id = R.id.provincesPicker;
      android.widget.NumberPicker provincesPicker = ViewBindings.findChildViewById(rootView, id);
      if (provincesPicker == null) {
        break missingId;
      }

      return new LoginWelcomeScreenBinding((android.widget.LinearLayout) rootView, selectProvinceButton, provincesPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
