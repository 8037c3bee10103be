/*
 * Exposes the views of the listing_edit_text_frag layout as typed fields, and offers factory
 * methods that either inflate that layout or attach to a view that is already inflated. Every
 * inflate and bind overload ends in ViewDataBinding's inflateInternal or bind with this layout id.
 * The overloads that take no component pass DataBindingUtil's default component. The concrete
 * subclass finds the two views and hands them to the protected constructor, which stores them in
 * final fields, so they stay fixed for the life of the binding.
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

public abstract class ListingEditTextFragBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ProgressBar loadingProgressBar;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText newValueTextInputEditText;

  /**
   * _localFieldCount goes straight to the base class; the concrete subclass passes 0 because it
   * observes nothing.
   */
  protected ListingEditTextFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ProgressBar loadingProgressBar,
      com.google.android.material.textfield.TextInputEditText newValueTextInputEditText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingProgressBar = loadingProgressBar;
    this.newValueTextInputEditText = newValueTextInputEditText;
  }

  @NonNull
  public static ListingEditTextFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Standard LayoutInflater rules apply: root supplies layout parameters, and the new view is
    // added to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingEditTextFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListingEditTextFragBinding>inflateInternal(inflater, R.layout.listing_edit_text_frag, root, attachToRoot, component);
  }

  @NonNull
  public static ListingEditTextFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingEditTextFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached view without parent layout
    // parameters, so the caller must add it to a parent.
    return ViewDataBinding.<ListingEditTextFragBinding>inflateInternal(inflater, R.layout.listing_edit_text_frag, null, false, component);
  }

  @NonNull
  public static ListingEditTextFragBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingEditTextFragBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when the view is the root of a listing_edit_text_frag layout, because
    // base bind picks the binding class from that layout id.
    return (ListingEditTextFragBinding)bind(component, view, R.layout.listing_edit_text_frag);
  }
}
