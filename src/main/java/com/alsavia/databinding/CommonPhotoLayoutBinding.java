/*
 * Binds the common_photo_layout layout and exposes its two image views, the photo and its
 * placeholder, as final fields set once by the protected constructor. Each inflate and bind
 * overload passes R.layout.common_photo_layout, so the runtime returns the concrete binding class
 * for this layout. The overloads without a component argument supply the default component.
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

public abstract class CommonPhotoLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView photoImageView;

  @NonNull
  public final android.widget.ImageView placeholderImageView;

  protected CommonPhotoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView photoImageView,
      android.widget.ImageView placeholderImageView) {
    // Photo comes first and placeholder second; the subclass must pass them in that order.
    super(_bindingComponent, _root, _localFieldCount);
    this.photoImageView = photoImageView;
    this.placeholderImageView = placeholderImageView;
  }

  @NonNull
  public static CommonPhotoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonPhotoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated root to root.
    return ViewDataBinding.<CommonPhotoLayoutBinding>inflateInternal(inflater, R.layout.common_photo_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CommonPhotoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonPhotoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller attaches the root.
    return ViewDataBinding.<CommonPhotoLayoutBinding>inflateInternal(inflater, R.layout.common_photo_layout, null, false, component);
  }

  @NonNull
  public static CommonPhotoLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonPhotoLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The library picks the binding for this layout id, which makes the cast hold.
    return (CommonPhotoLayoutBinding)bind(component, view, R.layout.common_photo_layout);
  }
}
