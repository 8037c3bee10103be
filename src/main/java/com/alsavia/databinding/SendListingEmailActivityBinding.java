/*
 * Exposes six views of the listing email layout. They are a text input for the content, a language
 * dropdown with its TextInputLayout, a recipient TextInputLayout with a contacts completion view,
 * and a RelativeLayout used for loading. Static factories inflate
 * R.layout.send_listing_email_activity or attach to a view already inflated from it. The overloads
 * without a component fill in DataBindingUtil.getDefaultComponent().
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

public abstract class SendListingEmailActivityBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText contentTextInputEditText;

  /**
   * Arrives as whatever view the layout declares for this id; the subclass casts it, and a type
   * mismatch throws at construction.
   */
  @NonNull
  public final com.alsavia.ui.common.component.ExposedDropdownMenu languageExposedDropdownMenu;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout languageTextInputLayout;

  /**
   * A RelativeLayout, so callers treat it as a container and toggle it as a whole rather than a
   * ProgressBar.
   */
  @NonNull
  public final android.widget.RelativeLayout progressBarLoadingLayout;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout recipientTextInputLayout;

  /**
   * Taken from slot 1 of the subclass's bindings array.
   */
  @NonNull
  public final com.alsavia.ui.send.ContactsCompletionView toContactsCompletionView;

  /**
   * Parameters follow the alphabetical order of the field names. The two TextInputLayouts are
   * adjacent in type but not in position, so the subclass must keep language before
   * progressBarLoadingLayout and recipient after it.
   */
  protected SendListingEmailActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.textfield.TextInputEditText contentTextInputEditText,
      com.alsavia.ui.common.component.ExposedDropdownMenu languageExposedDropdownMenu,
      com.google.android.material.textfield.TextInputLayout languageTextInputLayout,
      android.widget.RelativeLayout progressBarLoadingLayout,
      com.google.android.material.textfield.TextInputLayout recipientTextInputLayout,
      com.alsavia.ui.send.ContactsCompletionView toContactsCompletionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentTextInputEditText = contentTextInputEditText;
    this.languageExposedDropdownMenu = languageExposedDropdownMenu;
    this.languageTextInputLayout = languageTextInputLayout;
    this.progressBarLoadingLayout = progressBarLoadingLayout;
    this.recipientTextInputLayout = recipientTextInputLayout;
    this.toContactsCompletionView = toContactsCompletionView;
  }

  /**
   * Defers to the four-argument form with the default binding component.
   */
  @NonNull
  public static SendListingEmailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SendListingEmailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SendListingEmailActivityBinding>inflateInternal(inflater, R.layout.send_listing_email_activity, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false; the caller attaches or sets the returned root.
   */
  @NonNull
  public static SendListingEmailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SendListingEmailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SendListingEmailActivityBinding>inflateInternal(inflater, R.layout.send_listing_email_activity, null, false, component);
  }

  /**
   * For a view inflated from send_listing_email_activity, using the default component.
   */
  @NonNull
  public static SendListingEmailActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the binding that ViewDataBinding.bind finds for this layout id.
   */
  @NonNull
  @Deprecated
  public static SendListingEmailActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (SendListingEmailActivityBinding)bind(component, view, R.layout.send_listing_email_activity);
  }
}
