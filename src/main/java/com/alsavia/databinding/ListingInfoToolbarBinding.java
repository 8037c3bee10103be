/*
 * Gives data-binding access to the listing_info_toolbar layout and holds final references to the
 * toolbar and to the text and button views inside it. A subclass constructor supplies those views.
 * Callers get an instance through inflate or through bind on a view already inflated from this
 * layout. inflate reaches ViewDataBinding.inflateInternal with this layout and uses
 * DataBindingUtil's default component unless one is passed.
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

public abstract class ListingInfoToolbarBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView addressTextView;

  @NonNull
  public final android.widget.ImageButton castButton;

  @NonNull
  public final com.google.android.material.button.MaterialButton downButton;

  @NonNull
  public final com.google.android.material.appbar.MaterialToolbar listingInfoToolbar;

  @NonNull
  public final com.google.android.material.button.MaterialButton virtualTourButton;

  /**
   * Views arrive by position from array slots that are not in order. Reordering these parameters
   * would bind the wrong views without any error wherever the types match, as they do for the two
   * MaterialButtons.
   */
  protected ListingInfoToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView addressTextView,
      android.widget.ImageButton castButton,
      com.google.android.material.button.MaterialButton downButton,
      com.google.android.material.appbar.MaterialToolbar listingInfoToolbar,
      com.google.android.material.button.MaterialButton virtualTourButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressTextView = addressTextView;
    this.castButton = castButton;
    this.downButton = downButton;
    this.listingInfoToolbar = listingInfoToolbar;
    this.virtualTourButton = virtualTourButton;
  }

  @NonNull
  public static ListingInfoToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so these calls follow whatever DataBindingUtil holds as its
    // default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingInfoToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the tree is added to root; a non-null root supplies layout
    // params either way.
    return ViewDataBinding.<ListingInfoToolbarBinding>inflateInternal(inflater, R.layout.listing_info_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static ListingInfoToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingInfoToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListingInfoToolbarBinding>inflateInternal(inflater, R.layout.listing_info_toolbar, null, false, component);
  }

  @NonNull
  public static ListingInfoToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingInfoToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library resolving this layout id to a binding of this type.
    return (ListingInfoToolbarBinding)bind(component, view, R.layout.listing_info_toolbar);
  }
}
