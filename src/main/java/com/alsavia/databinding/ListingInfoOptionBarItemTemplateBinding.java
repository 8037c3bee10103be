/*
 * View-binding holder for the option-bar item layout, whose root must be a ButtonConfigRootLayout;
 * it exposes only that root. Both inflate overloads reach bind, which null-checks the view and
 * casts it, throwing ClassCastException if the root is another type.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.alsavia.R;
import com.alsavia.ui.common.ButtonConfigRootLayout;

public final class ListingInfoOptionBarItemTemplateBinding implements ViewBinding {
  @NonNull
  private final ButtonConfigRootLayout rootView;

  private ListingInfoOptionBarItemTemplateBinding(@NonNull ButtonConfigRootLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ButtonConfigRootLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListingInfoOptionBarItemTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent is allowed only because attachToParent is false, so addView is skipped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListingInfoOptionBarItemTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that the returned view is the layout root, which bind
    // needs.
    View root = inflater.inflate(R.layout.listing_info_option_bar_item_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListingInfoOptionBarItemTemplateBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ListingInfoOptionBarItemTemplateBinding((ButtonConfigRootLayout) rootView);
  }
}
