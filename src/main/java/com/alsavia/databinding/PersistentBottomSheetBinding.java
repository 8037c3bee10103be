/*
 * Static ways to inflate or bind the persistent_bottom_sheet layout. The layout gives no child
 * view fields, so callers reach its views through getRoot. Every overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. The overloads
 * without a component use DataBindingUtil's default.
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

public abstract class PersistentBottomSheetBinding extends ViewDataBinding {
  /**
   * Takes no view arguments because the layout has no children that need fields. Subclasses only
   * pass the component, the root and the field count.
   */
  protected PersistentBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PersistentBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PersistentBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the result is added to root. Otherwise root, if non-null, only
    // supplies layout params.
    return ViewDataBinding.<PersistentBottomSheetBinding>inflateInternal(inflater, R.layout.persistent_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static PersistentBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PersistentBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root comes back detached.
    return ViewDataBinding.<PersistentBottomSheetBinding>inflateInternal(inflater, R.layout.persistent_bottom_sheet, null, false, component);
  }

  @NonNull
  public static PersistentBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PersistentBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view that came from persistent_bottom_sheet. The cast relies on the runtime
    // choosing the subclass by that layout id.
    return (PersistentBottomSheetBinding)bind(component, view, R.layout.persistent_bottom_sheet);
  }
}
