/*
 * Binds the bottom_nav_notification_badge layout, which declares no variables, and exposes its
 * notificationsBadge text view. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with that layout id, and the overloads without a
 * component pass DataBindingUtil's default one.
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

public abstract class BottomNavNotificationBadgeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView notificationsBadge;

  /**
   * Keeps the notificationsBadge view passed in; the remaining arguments go to ViewDataBinding as
   * given.
   */
  protected BottomNavNotificationBadgeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView notificationsBadge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notificationsBadge = notificationsBadge;
  }

  @NonNull
  public static BottomNavNotificationBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot true adds the new view to root; false uses root only for its layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomNavNotificationBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomNavNotificationBadgeBinding>inflateInternal(inflater, R.layout.bottom_nav_notification_badge, root, attachToRoot, component);
  }

  @NonNull
  public static BottomNavNotificationBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomNavNotificationBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view is returned detached.
    return ViewDataBinding.<BottomNavNotificationBadgeBinding>inflateInternal(inflater, R.layout.bottom_nav_notification_badge, null, false, component);
  }

  @NonNull
  public static BottomNavNotificationBadgeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomNavNotificationBadgeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view by this layout id and casts the result to this type.
    return (BottomNavNotificationBadgeBinding)bind(component, view, R.layout.bottom_nav_notification_badge);
  }
}
