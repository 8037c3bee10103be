/*
 * Wraps the more_menu_client_container_fragment layout and holds only its root view, because the
 * layout exposes no child views to bind. inflate inflates it, optionally adds it to parent, and
 * calls bind, which just checks that the root is not null.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alsavia.R;

public final class MoreMenuClientContainerFragmentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private MoreMenuClientContainerFragmentBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreMenuClientContainerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreMenuClientContainerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand, so a null parent with attachToParent
    // true throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.more_menu_client_container_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreMenuClientContainerFragmentBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException with the message "rootView"; any non-null view is
    // accepted whatever its type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MoreMenuClientContainerFragmentBinding(rootView);
  }
}
