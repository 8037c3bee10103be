/*
 * Exposes the views of the settings_color_scheme_cropping_activity layout as typed final fields,
 * and offers static factories that either inflate that layout or attach to a view already inflated
 * from it. Every inflate and bind overload ends in ViewDataBinding, which builds the concrete
 * subclass whose constructor fills the six fields. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). Callers receive that subclass typed as this abstract
 * class and reach the crop view, the rotate controls, the picker and the crop button through its
 * fields.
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

public abstract class SettingsColorSchemeCroppingActivityBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button cropPictureButton;

  @NonNull
  public final android.widget.TextView instructionsTextView;

  @NonNull
  public final android.widget.LinearLayout pickPictureButton;

  @NonNull
  public final com.lyft.android.scissors.CropView pictureCropView;

  @NonNull
  public final android.widget.LinearLayout rotateLeftButton;

  @NonNull
  public final android.widget.LinearLayout rotateRightButton;

  /**
   * Only stores references, with parameters in alphabetical field order. The subclass supplies
   * views found in the inflated tree, and _localFieldCount tells ViewDataBinding how many observed
   * fields to track.
   */
  protected SettingsColorSchemeCroppingActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button cropPictureButton,
      android.widget.TextView instructionsTextView,
      android.widget.LinearLayout pickPictureButton,
      com.lyft.android.scissors.CropView pictureCropView,
      android.widget.LinearLayout rotateLeftButton,
      android.widget.LinearLayout rotateRightButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cropPictureButton = cropPictureButton;
    this.instructionsTextView = instructionsTextView;
    this.pickPictureButton = pickPictureButton;
    this.pictureCropView = pictureCropView;
    this.rotateLeftButton = rotateLeftButton;
    this.rotateRightButton = rotateRightButton;
  }

  @NonNull
  public static SettingsColorSchemeCroppingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component. When attachToRoot is
    // true the inflated layout is added to root; otherwise root only supplies layout parameters,
    // and null is allowed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsColorSchemeCroppingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which concrete binding class ViewDataBinding creates, and the generic
    // type argument gives the return type for that instance.
    return ViewDataBinding.<SettingsColorSchemeCroppingActivityBinding>inflateInternal(inflater, R.layout.settings_color_scheme_cropping_activity, root, attachToRoot, component);
  }

  @NonNull
  public static SettingsColorSchemeCroppingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsColorSchemeCroppingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the new root view gets no parent's layout parameters and is
    // attached nowhere; the caller must add it to a hierarchy.
    return ViewDataBinding.<SettingsColorSchemeCroppingActivityBinding>inflateInternal(inflater, R.layout.settings_color_scheme_cropping_activity, null, false, component);
  }

  @NonNull
  public static SettingsColorSchemeCroppingActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsColorSchemeCroppingActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the lookup by this layout id yields this class's subclass; view is
    // expected to be the root of a tree inflated from this layout.
    return (SettingsColorSchemeCroppingActivityBinding)bind(component, view, R.layout.settings_color_scheme_cropping_activity);
  }
}
