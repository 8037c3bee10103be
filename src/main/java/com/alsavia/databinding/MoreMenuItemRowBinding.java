/*
 * Declares one row of the more menu as a data-bound layout, with a clickable LinearLayout field
 * and four bindable values: a title, a value text, an icon and a flag that shows or hides a
 * separator. Getters read the protected fields directly, while the setters are abstract so that
 * the concrete binding can both store the value and schedule the views to update. The inflate and
 * bind overloads go through ViewDataBinding with R.layout.more_menu_item_row and return the
 * concrete binding for that layout.
 */
package com.alsavia.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.alsavia.R;

public abstract class MoreMenuItemRowBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout clickableLayout;

  /**
   * These fields are written only by the subclass's setters; assigning them directly would skip
   * the dirty flag and leave the views showing the old value.
   */
  @Bindable
  protected String mButtonTitle;

  @Bindable
  protected String mButtonValue;

  @Bindable
  protected Drawable mButtonIcon;

  @Bindable
  protected boolean mDisplaySeparator;

  protected MoreMenuItemRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout clickableLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clickableLayout = clickableLayout;
  }

  /**
   * Implementations must store the value and request a rebind; the title may be null.
   */
  public abstract void setButtonTitle(@Nullable String buttonTitle);

  @Nullable
  public String getButtonTitle() {
    return mButtonTitle;
  }

  public abstract void setButtonValue(@Nullable String buttonValue);

  @Nullable
  public String getButtonValue() {
    return mButtonValue;
  }

  public abstract void setButtonIcon(@Nullable Drawable buttonIcon);

  @Nullable
  public Drawable getButtonIcon() {
    return mButtonIcon;
  }

  public abstract void setDisplaySeparator(boolean displaySeparator);

  /**
   * The separator flag defaults to false until set.
   */
  public boolean getDisplaySeparator() {
    return mDisplaySeparator;
  }

  @NonNull
  public static MoreMenuItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and shares the same inflation path as the deprecated
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MoreMenuItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates more_menu_item_row into the given parent and returns the binding
    // attached to its root.
    return ViewDataBinding.<MoreMenuItemRowBinding>inflateInternal(inflater, R.layout.more_menu_item_row, root, attachToRoot, component);
  }

  @NonNull
  public static MoreMenuItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MoreMenuItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MoreMenuItemRowBinding>inflateInternal(inflater, R.layout.more_menu_item_row, null, false, component);
  }

  /**
   * Binds an already inflated row view with the default component; the view must come from
   * more_menu_item_row.
   */
  public static MoreMenuItemRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MoreMenuItemRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the inherited bind resolved the view to a binding of this layout.
    return (MoreMenuItemRowBinding)bind(component, view, R.layout.more_menu_item_row);
  }
}
