/*
 * Wraps a layout whose root is one FrameLayout, which serves both as the binding root and as
 * cityAreaPickerLayout. Both inflate overloads end in bind, which only checks for null and casts,
 * so no child lookup can fail.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alsavia.R;

public final class HotSheetCityAreaPickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout cityAreaPickerLayout;

  private HotSheetCityAreaPickerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout cityAreaPickerLayout) {
    this.rootView = rootView;
    this.cityAreaPickerLayout = cityAreaPickerLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotSheetCityAreaPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotSheetCityAreaPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the new view rather than the parent, while a
    // non-null parent still supplies layout params; attaching is done below so bind always gets
    // the inflated root.
    View root = inflater.inflate(R.layout.hot_sheet_city_area_picker, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotSheetCityAreaPickerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields refer to the same view; a root that is not a FrameLayout fails here with a
    // ClassCastException.
    FrameLayout cityAreaPickerLayout = (FrameLayout) rootView;

    return new HotSheetCityAreaPickerBinding((FrameLayout) rootView, cityAreaPickerLayout);
  }
}
