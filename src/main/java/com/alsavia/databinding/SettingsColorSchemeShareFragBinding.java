/*
 * Holds typed references to the ten views of the settings_color_scheme_share_frag layout: title,
 * subtitle, instructions, two contact-name texts and a URL text, a header image, a content
 * LinearLayout and two MaterialButtons. Static inflate and bind methods create or attach the
 * binding through ViewDataBinding, which constructs the subclass registered for this layout id.
 * The two-argument and three-argument inflate forms and the single-argument bind fall back to
 * DataBindingUtil.getDefaultComponent().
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

public abstract class SettingsColorSchemeShareFragBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView contactName1TextView;

  @NonNull
  public final android.widget.TextView contactName2TextView;

  @NonNull
  public final android.widget.TextView instructionsTextView;

  /**
   * Typed as MaterialButton from Material Components, so the layout must use that class for the
   * share-by-email view, or the subclass cast fails.
   */
  @NonNull
  public final com.google.android.material.button.MaterialButton shareByEmailButton;

  @NonNull
  public final com.google.android.material.button.MaterialButton shareBySmsButton;

  @NonNull
  public final android.widget.LinearLayout shareContentLayout;

  @NonNull
  public final android.widget.ImageView shareHeaderImageView;

  @NonNull
  public final android.widget.TextView shareUrlTextView;

  @NonNull
  public final android.widget.TextView subtitleTextView;

  @NonNull
  public final android.widget.TextView titleTextView;

  /**
   * Parameters are in alphabetical field order; the subclass maps each to a bindings[] slot, so a
   * view added to the layout must be added here, to the fields and to that mapping.
   */
  protected SettingsColorSchemeShareFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView contactName1TextView,
      android.widget.TextView contactName2TextView,
      android.widget.TextView instructionsTextView,
      com.google.android.material.button.MaterialButton shareByEmailButton,
      com.google.android.material.button.MaterialButton shareBySmsButton,
      android.widget.LinearLayout shareContentLayout,
      android.widget.ImageView shareHeaderImageView,
      android.widget.TextView shareUrlTextView,
      android.widget.TextView subtitleTextView,
      android.widget.TextView titleTextView) {
    // Passes the component, root and local field count to ViewDataBinding before any field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.contactName1TextView = contactName1TextView;
    this.contactName2TextView = contactName2TextView;
    this.instructionsTextView = instructionsTextView;
    this.shareByEmailButton = shareByEmailButton;
    this.shareBySmsButton = shareBySmsButton;
    this.shareContentLayout = shareContentLayout;
    this.shareHeaderImageView = shareHeaderImageView;
    this.shareUrlTextView = shareUrlTextView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static SettingsColorSchemeShareFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component path; when attachToRoot is false the inflated root is returned detached,
    // with layout parameters taken from root if it is given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsColorSchemeShareFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated explicit-component variant; all four-argument calls inflate this one layout id.
    return ViewDataBinding.<SettingsColorSchemeShareFragBinding>inflateInternal(inflater, R.layout.settings_color_scheme_share_frag, root, attachToRoot, component);
  }

  @NonNull
  public static SettingsColorSchemeShareFragBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers without a parent view; continues to the two-argument overload below with the
    // default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsColorSchemeShareFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attachment, so the returned root has no parent's layout parameters.
    return ViewDataBinding.<SettingsColorSchemeShareFragBinding>inflateInternal(inflater, R.layout.settings_color_scheme_share_frag, null, false, component);
  }

  @NonNull
  public static SettingsColorSchemeShareFragBinding bind(@NonNull View view) {
    // Wraps an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsColorSchemeShareFragBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding by layout id and casts; view should be this layout's root.
    return (SettingsColorSchemeShareFragBinding)bind(component, view, R.layout.settings_color_scheme_share_frag);
  }
}
