/*
 * Declares the abstract data-binding type for the listing-edit bottom sheet, with public fields
 * for its logo image, a RecyclerView of editable fields and a title. The inflate and bind
 * overloads without a component pass DataBindingUtil's default component to their component-taking
 * variants. Those variants delegate to ViewDataBinding, which inflates the layout or looks up the
 * binding and returns a concrete subclass typed as this class.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.R;

/**
 * Subclasses pass the three views to the constructor. Outside code gets instances from the static
 * methods, not from the constructor.
 */
public abstract class ListingEditBottomSheetFragBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView boardLogoImageView;

  @NonNull
  public final RecyclerView editableFieldsRecyclerView;

  @NonNull
  public final TextView titleTextView;

  protected ListingEditBottomSheetFragBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView boardLogoImageView,
      RecyclerView editableFieldsRecyclerView, TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boardLogoImageView = boardLogoImageView;
    this.editableFieldsRecyclerView = editableFieldsRecyclerView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static ListingEditBottomSheetFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the process-wide default component so callers need not pass one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates listing_edit_bottom_sheet_frag into parent, attaching it if asked,
   * and returns the binding created for that layout.
   */
  @Deprecated
  @NonNull
  public static ListingEditBottomSheetFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ListingEditBottomSheetFragBinding>inflateInternal(inflater, R.layout.listing_edit_bottom_sheet_frag, parent, attachToParent, component);
  }

  @NonNull
  public static ListingEditBottomSheetFragBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and no attaching, again using the default
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListingEditBottomSheetFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the view is created detached and gets no parent layout
    // params.
    return ViewDataBinding.<ListingEditBottomSheetFragBinding>inflateInternal(inflater, R.layout.listing_edit_bottom_sheet_frag, null, false, component);
  }

  @NonNull
  public static ListingEditBottomSheetFragBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The inherited bind resolves the binding for the view against this layout's id; the cast
   * assumes the view was inflated from listing_edit_bottom_sheet_frag.
   */
  @Deprecated
  @NonNull
  public static ListingEditBottomSheetFragBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ListingEditBottomSheetFragBinding)bind(component, view, R.layout.listing_edit_bottom_sheet_frag);
  }
}
