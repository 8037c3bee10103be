/*
 * Gives typed access to the create_listing_bottomsheet_activity layout: a RelativeLayout bottom
 * sheet and a ComposeView. It declares no bindable variables, so after inflate or bind the caller
 * works with the two views directly. Every inflate and bind path ends in the data binding runtime,
 * keyed on this layout, which builds the concrete instance.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsavia.R;

public abstract class CreateListingBottomsheetActivityBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bottomSheet;

  @NonNull
  public final ComposeView createListingComposeView;

  /**
   * Both views come from the inflated layout and stay fixed for the life of the binding.
   */
  protected CreateListingBottomsheetActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout bottomSheet, ComposeView createListingComposeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheet = bottomSheet;
    this.createListingComposeView = createListingComposeView;
  }

  @NonNull
  public static CreateListingBottomsheetActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CreateListingBottomsheetActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CreateListingBottomsheetActivityBinding>inflateInternal(inflater, R.layout.create_listing_bottomsheet_activity, root, attachToRoot, component);
  }

  @NonNull
  public static CreateListingBottomsheetActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: this path ends in inflateInternal with a null root and attachToRoot
    // false, so the caller attaches the root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CreateListingBottomsheetActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CreateListingBottomsheetActivityBinding>inflateInternal(inflater, R.layout.create_listing_bottomsheet_activity, null, false, component);
  }

  @NonNull
  public static CreateListingBottomsheetActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CreateListingBottomsheetActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a create_listing_bottomsheet_activity layout; the runtime's
    // result is cast to this type.
    return (CreateListingBottomsheetActivityBinding)bind(component, view, R.layout.create_listing_bottomsheet_activity);
  }
}
