/*
 * Wraps the settings_social_network_create_page_dialog layout, whose LinearLayout root is the only
 * view it exposes; both inflate overloads end in bind, and getRoot hands back that root.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alsavia.R;

public final class SettingsSocialNetworkCreatePageDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SettingsSocialNetworkCreatePageDialogBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsSocialNetworkCreatePageDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsSocialNetworkCreatePageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; the view is added by hand when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.settings_social_network_create_page_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsSocialNetworkCreatePageDialogBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null root throws here rather than at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SettingsSocialNetworkCreatePageDialogBinding((LinearLayout) rootView);
  }
}
