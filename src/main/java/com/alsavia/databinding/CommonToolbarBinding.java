/*
 * View binding for common_toolbar, whose root view is itself the MaterialToolbar, so getRoot and
 * the toolbar field return the same object. inflate creates the view without attaching it, adds it
 * to parent only when asked, and passes it to bind. bind casts the root instead of searching for a
 * child by id.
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

public final class CommonToolbarBinding implements ViewBinding {
  @NonNull
  private final MaterialToolbar rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  private CommonToolbarBinding(@NonNull MaterialToolbar rootView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public MaterialToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view by hand keeps the toolbar, not
    // parent, as the bound root; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.common_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonToolbarBinding bind(@NonNull View rootView) {
    // The explicit null check gives a clear message instead of a failure inside the cast or the
    // constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The toolbar is the root, so no child lookup is needed; a root of another type throws
    // ClassCastException.
    MaterialToolbar toolbar = (MaterialToolbar) rootView;

    return new CommonToolbarBinding((MaterialToolbar) rootView, toolbar);
  }
}
