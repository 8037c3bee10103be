/*
 * Wraps the listing_edit_frag layout and exposes its one identified view, a RecyclerView. inflate
 * creates a new tree from R.layout.listing_edit_frag, and bind wraps a tree already inflated from
 * it. Both paths go through the data binding library, which builds the concrete subclass and
 * passes the view in through the protected constructor.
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

public abstract class ListingEditFragBinding extends ViewDataBinding {
  /**
   * Final and set once, so the reference stays tied to the tree the binding was made for; nothing
   * here attaches an adapter or layout manager.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView editableFieldsRecyclerView;

  /**
   * The base class receives the local field count, and the single view is stored after it.
   */
  protected ListingEditFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView editableFieldsRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editableFieldsRecyclerView = editableFieldsRecyclerView;
  }

  @NonNull
  public static ListingEditFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingEditFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false root only supplies
    // layout parameters.
    return ViewDataBinding.<ListingEditFragBinding>inflateInternal(inflater, R.layout.listing_edit_frag, root, attachToRoot, component);
  }

  @NonNull
  public static ListingEditFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingEditFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent returns a detached tree, which the caller must attach through
    // binding.getRoot().
    return ViewDataBinding.<ListingEditFragBinding>inflateInternal(inflater, R.layout.listing_edit_frag, null, false, component);
  }

  @NonNull
  public static ListingEditFragBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingEditFragBinding bind(@NonNull View view, @Nullable Object component) {
    // Use this only on a view inflated from listing_edit_frag, because the result is cast to this
    // type.
    return (ListingEditFragBinding)bind(component, view, R.layout.listing_edit_frag);
  }
}
