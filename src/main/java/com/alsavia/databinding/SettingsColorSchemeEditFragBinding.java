/*
 * Gives typed access to the sixteen views of the settings_color_scheme_edit_frag layout: plain
 * Buttons, a TextView and an ImageView, Material FloatingActionButtons, and three panel
 * LinearLayouts plus a presets layout. Its static inflate and bind factories all route through
 * ViewDataBinding. ViewDataBinding creates the concrete subclass registered for this layout id,
 * and that subclass's constructor fills every field. The plain overloads pass
 * DataBindingUtil.getDefaultComponent(), and the deprecated ones take an explicit component. With
 * no variables declared, the binding only serves as a holder of view references for the screen
 * that inflates it.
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

public abstract class SettingsColorSchemeEditFragBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button applyColorsButton;

  /**
   * The FloatingActionButton fields come from the Material Components library, so the layout must
   * declare that exact class, or the subclass's cast fails at construction.
   */
  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton brandingColorAccentFloatingActionButton;

  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton brandingColorVariantFloatingActionButton;

  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton brandingPresetsFloatingActionButton;

  /**
   * Declared as a LinearLayout, unlike the FloatingActionButton just above it, which shares the
   * brandingPresets prefix.
   */
  @NonNull
  public final android.widget.LinearLayout brandingPresetsLayout;

  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton brandingPrimaryColorFloatingActionButton;

  @NonNull
  public final android.widget.Button deletePictureButton;

  @NonNull
  public final android.widget.LinearLayout panelBottomLayout;

  @NonNull
  public final android.widget.LinearLayout panelCenterLayout;

  @NonNull
  public final android.widget.LinearLayout panelTopLayout;

  @NonNull
  public final android.widget.Button previewColorsButton;

  @NonNull
  public final android.widget.Button resetColorsButton;

  @NonNull
  public final android.widget.TextView selectLogoTextView;

  @NonNull
  public final android.widget.Button selectPictureButton;

  @NonNull
  public final android.widget.ImageView selectPictureImg;

  @NonNull
  public final android.widget.Button shareButton;

  /**
   * Parameters follow alphabetical field order, not layout order. The subclass passes each one
   * from its own bindings[] slot, so adding or removing a view means changing this signature, the
   * field list and that mapping together.
   */
  protected SettingsColorSchemeEditFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button applyColorsButton,
      com.google.android.material.floatingactionbutton.FloatingActionButton brandingColorAccentFloatingActionButton,
      com.google.android.material.floatingactionbutton.FloatingActionButton brandingColorVariantFloatingActionButton,
      com.google.android.material.floatingactionbutton.FloatingActionButton brandingPresetsFloatingActionButton,
      android.widget.LinearLayout brandingPresetsLayout,
      com.google.android.material.floatingactionbutton.FloatingActionButton brandingPrimaryColorFloatingActionButton,
      android.widget.Button deletePictureButton,
      android.widget.LinearLayout panelBottomLayout,
      android.widget.LinearLayout panelCenterLayout,
      android.widget.LinearLayout panelTopLayout,
      android.widget.Button previewColorsButton,
      android.widget.Button resetColorsButton,
      android.widget.TextView selectLogoTextView,
      android.widget.Button selectPictureButton,
      android.widget.ImageView selectPictureImg,
      android.widget.Button shareButton) {
    // Must run before the assignments, as Java requires; ViewDataBinding records the root view and
    // component here.
    super(_bindingComponent, _root, _localFieldCount);
    this.applyColorsButton = applyColorsButton;
    this.brandingColorAccentFloatingActionButton = brandingColorAccentFloatingActionButton;
    this.brandingColorVariantFloatingActionButton = brandingColorVariantFloatingActionButton;
    this.brandingPresetsFloatingActionButton = brandingPresetsFloatingActionButton;
    this.brandingPresetsLayout = brandingPresetsLayout;
    this.brandingPrimaryColorFloatingActionButton = brandingPrimaryColorFloatingActionButton;
    this.deletePictureButton = deletePictureButton;
    this.panelBottomLayout = panelBottomLayout;
    this.panelCenterLayout = panelCenterLayout;
    this.panelTopLayout = panelTopLayout;
    this.previewColorsButton = previewColorsButton;
    this.resetColorsButton = resetColorsButton;
    this.selectLogoTextView = selectLogoTextView;
    this.selectPictureButton = selectPictureButton;
    this.selectPictureImg = selectPictureImg;
    this.shareButton = shareButton;
  }

  @NonNull
  public static SettingsColorSchemeEditFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot decides whether the inflated tree is
    // added to root or root only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsColorSchemeEditFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the deprecated path with an explicit component; a null component is accepted per its
    // annotation.
    return ViewDataBinding.<SettingsColorSchemeEditFragBinding>inflateInternal(inflater, R.layout.settings_color_scheme_edit_frag, root, attachToRoot, component);
  }

  @NonNull
  public static SettingsColorSchemeEditFragBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers with no parent; it ends in the overload below with the default
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsColorSchemeEditFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must insert the returned root
    // view into a hierarchy.
    return ViewDataBinding.<SettingsColorSchemeEditFragBinding>inflateInternal(inflater, R.layout.settings_color_scheme_edit_frag, null, false, component);
  }

  @NonNull
  public static SettingsColorSchemeEditFragBinding bind(@NonNull View view) {
    // Binds to an existing view using the default component; view should be the root inflated from
    // settings_color_scheme_edit_frag.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsColorSchemeEditFragBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only because lookup by this layout id creates
    // SettingsColorSchemeEditFragBindingImpl or another subclass of this type.
    return (SettingsColorSchemeEditFragBinding)bind(component, view, R.layout.settings_color_scheme_edit_frag);
  }
}
