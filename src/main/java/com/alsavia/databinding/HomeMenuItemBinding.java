/*
 * Gives typed access to the icon, label and badge views of the home_menu_item layout, whose root
 * must be a LinearLayout. inflate inflates the layout and hands the root to bind. bind looks each
 * child up by id and builds the binding only when all three are found; otherwise it throws with
 * the resource name of the first missing view.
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

public final class HomeMenuItemBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView iconImageView;

  @NonNull
  public final android.widget.TextView labelTextView;

  @NonNull
  public final com.alsavia.ui.common.component.AppRoundBadgeView badgeView;

  private HomeMenuItemBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView iconImageView,
      @NonNull android.widget.TextView labelTextView,
      @NonNull com.alsavia.ui.common.component.AppRoundBadgeView badgeView) {
    this.rootView = rootView;
    this.iconImageView = iconImageView;
    this.labelTextView = labelTextView;
    this.badgeView = badgeView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps the returned view as the layout's
    // own root rather than parent; with attachToParent true, parent has to be non-null.
    View root = inflater.inflate(R.layout.home_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMenuItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so breaking out of the labelled block leaves id on the view
    // that was missing. For example, if labelTextView is absent, the message names
    // R.id.labelTextView and badgeView is never looked up.
    missingId: {
      id = R.id.iconImageView;
      android.widget.ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.labelTextView;
      android.widget.TextView labelTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }

      id = R.id.badgeView;
      com.alsavia.ui.common.component.AppRoundBadgeView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new HomeMenuItemBinding((android.widget.LinearLayout) rootView, iconImageView, labelTextView, badgeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
