/*
 * Wraps a layout whose root is a MaterialToolbar, exposing it both as the root and as
 * listingInfoToolbar. bind only rejects null and casts, so it cannot fail on a missing child.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.alsavia.R;

public final class ListingInfoFragToolbarBinding implements ViewBinding {
  @NonNull
  private final MaterialToolbar rootView;

  @NonNull
  public final MaterialToolbar listingInfoToolbar;

  private ListingInfoFragToolbarBinding(@NonNull MaterialToolbar rootView,
      @NonNull MaterialToolbar listingInfoToolbar) {
    this.rootView = rootView;
    this.listingInfoToolbar = listingInfoToolbar;
  }

  @Override
  @NonNull
  public MaterialToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ListingInfoFragToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListingInfoFragToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation followed by a manual addView means bind gets the toolbar itself, not the
    // parent.
    View root = inflater.inflate(R.layout.listing_info_frag_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListingInfoFragToolbarBinding bind(@NonNull View rootView) {
    // An explicit check, because bind makes no id lookup that would otherwise surface a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException if the root is not a MaterialToolbar; both fields then hold the
    // same view.
    MaterialToolbar listingInfoToolbar = (MaterialToolbar) rootView;

    return new ListingInfoFragToolbarBinding((MaterialToolbar) rootView, listingInfoToolbar);
  }
}
