/*
 * Declares the binding type for hot_sheet_instructions_frag, exposing its configure button and two
 * text views and holding a bindable InstructionsViewModel. setViewModel is left to the subclass,
 * which stores the value in mViewModel so that getViewModel can return it. The static inflate and
 * bind overloads forward DataBindingUtil.getDefaultComponent() to their deprecated counterparts.
 * Those inflate or bind R.layout.hot_sheet_instructions_frag and cast the result.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.alsavia.R;

public abstract class HotSheetInstructionsFragBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button configureButton;

  /**
   * Filled from the view with id find_view_by_id.
   */
  @NonNull
  public final android.widget.TextView findViewById;

  @NonNull
  public final android.widget.TextView instructionsTextView;

  @Bindable
  protected com.alsavia.ui.hotSheet.instructions.InstructionsViewModel mViewModel;

  protected HotSheetInstructionsFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button configureButton,
      android.widget.TextView findViewById,
      android.widget.TextView instructionsTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.configureButton = configureButton;
    this.findViewById = findViewById;
    this.instructionsTextView = instructionsTextView;
  }

  /**
   * Implementations assign mViewModel and schedule a rebind; getViewModel only reads the field.
   */
  public abstract void setViewModel(@Nullable com.alsavia.ui.hotSheet.instructions.InstructionsViewModel viewModel);

  @Nullable
  public com.alsavia.ui.hotSheet.instructions.InstructionsViewModel getViewModel() {
    // Returns null until setViewModel has been called with a value.
    return mViewModel;
  }

  @NonNull
  public static HotSheetInstructionsFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HotSheetInstructionsFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is typed Object here and handed on unchanged to inflateInternal.
    return ViewDataBinding.<HotSheetInstructionsFragBinding>inflateInternal(inflater, R.layout.hot_sheet_instructions_frag, root, attachToRoot, component);
  }

  @NonNull
  public static HotSheetInstructionsFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HotSheetInstructionsFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HotSheetInstructionsFragBinding>inflateInternal(inflater, R.layout.hot_sheet_instructions_frag, null, false, component);
  }

  @NonNull
  public static HotSheetInstructionsFragBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HotSheetInstructionsFragBinding bind(@NonNull View view, @Nullable Object component) {
    return (HotSheetInstructionsFragBinding)bind(component, view, R.layout.hot_sheet_instructions_frag);
  }
}
