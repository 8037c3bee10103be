/*
 * Binds a tab indicator layout with a RelativeLayout root that holds a badge, an icon and a title.
 * inflate creates the layout from main_menu_tab_indicator_view, optionally adds it to parent, and
 * delegates to bind. bind finds the badge, then the icon, then the title, and stops at the first
 * one missing. It reports that view's resource name in a NullPointerException. The binding only
 * holds references to the views and sets none of their content.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alsavia.R;
import com.alsavia.ui.common.component.AppRoundBadgeView;

public final class MainMenuTabIndicatorViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppRoundBadgeView badgeTextView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView titleTextView;

  private MainMenuTabIndicatorViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppRoundBadgeView badgeTextView, @NonNull ImageView iconImageView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.badgeTextView = badgeTextView;
    this.iconImageView = iconImageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMenuTabIndicatorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMenuTabIndicatorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards lets bind run on the layout's own
    // root in both cases. A null parent with attachToParent true throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.main_menu_tab_indicator_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMenuTabIndicatorViewBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept for the error message.
    int id;
    // Because id is updated before each lookup, the error names the failing view. For example, a
    // layout with a badge and an icon but no titleTextView fails with R.id.titleTextView.
    missingId: {
      id = R.id.badgeTextView;
      // The view with this id must be an AppRoundBadgeView, or the cast throws a
      // ClassCastException.
      AppRoundBadgeView badgeTextView = (AppRoundBadgeView) rootView.findViewById(id);
      if (badgeTextView == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      ImageView iconImageView = (ImageView) rootView.findViewById(id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = (TextView) rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout; any other root type throws a ClassCastException here.
      return new MainMenuTabIndicatorViewBinding((RelativeLayout) rootView, badgeTextView,
          iconImageView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
