/*
 * Exposes the common_favorite_statuses_popup layout as three row layouts, each paired with a text
 * view, for favorites, possibilities and discarded. The protected constructor sets all six public
 * final fields once. The static inflate and bind overloads produce instances from the layout or
 * from an existing view tree, and each passes the popup's layout id so the right subclass is
 * chosen.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.alsavia.R;

public abstract class CommonFavoriteStatusesPopupBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout discardedLayout;

  @NonNull
  public final android.widget.TextView discardedTextView;

  @NonNull
  public final android.widget.LinearLayout favoritesLayout;

  @NonNull
  public final android.widget.TextView favoritesTextView;

  @NonNull
  public final android.widget.LinearLayout possibilitiesLayout;

  @NonNull
  public final android.widget.TextView possibilitiesTextView;

  protected CommonFavoriteStatusesPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout discardedLayout,
      android.widget.TextView discardedTextView,
      android.widget.LinearLayout favoritesLayout,
      android.widget.TextView favoritesTextView,
      android.widget.LinearLayout possibilitiesLayout,
      android.widget.TextView possibilitiesTextView) {
    // The six views must arrive in the declared order: discarded, favorites, then possibilities,
    // each layout before its text view.
    super(_bindingComponent, _root, _localFieldCount);
    this.discardedLayout = discardedLayout;
    this.discardedTextView = discardedTextView;
    this.favoritesLayout = favoritesLayout;
    this.favoritesTextView = favoritesTextView;
    this.possibilitiesLayout = possibilitiesLayout;
    this.possibilitiesTextView = possibilitiesTextView;
  }

  @NonNull
  public static CommonFavoriteStatusesPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated four-argument form, called with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonFavoriteStatusesPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id here decides which concrete binding inflateInternal builds.
    return ViewDataBinding.<CommonFavoriteStatusesPopupBinding>inflateInternal(inflater, R.layout.common_favorite_statuses_popup, root, attachToRoot, component);
  }

  @NonNull
  public static CommonFavoriteStatusesPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonFavoriteStatusesPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means no layout params are taken from any container.
    return ViewDataBinding.<CommonFavoriteStatusesPopupBinding>inflateInternal(inflater, R.layout.common_favorite_statuses_popup, null, false, component);
  }

  @NonNull
  public static CommonFavoriteStatusesPopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonFavoriteStatusesPopupBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from this popup layout, since the cast expects this binding
    // type.
    return (CommonFavoriteStatusesPopupBinding)bind(component, view, R.layout.common_favorite_statuses_popup);
  }
}
