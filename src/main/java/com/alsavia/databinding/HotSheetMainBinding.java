/*
 * Binds a LinearLayout screen root to an AppProgressBar, a FrameLayout that serves as a fragment
 * container, and an included toolbar. bind finds each child by id and wraps the toolbar view in
 * its own CommonToolbarBinding, so callers reach the toolbar's children through the toolbar field.
 * A missing child stops binding with a NullPointerException that names its id.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alsavia.R;
import com.alsavia.ui.common.component.AppProgressBar;

public final class HotSheetMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppProgressBar appProgressBar;

  @NonNull
  public final FrameLayout hotSheetFragmentContainer;

  @NonNull
  public final CommonToolbarBinding toolbar;

  private HotSheetMainBinding(@NonNull LinearLayout rootView,
      @NonNull AppProgressBar appProgressBar,
      @NonNull FrameLayout hotSheetFragmentContainer,
      @NonNull CommonToolbarBinding toolbar) {
    this.rootView = rootView;
    this.appProgressBar = appProgressBar;
    this.hotSheetFragmentContainer = hotSheetFragmentContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotSheetMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotSheetMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate detached, then attach by hand, so the value passed to bind is always the inflated
    // root.
    View root = inflater.inflate(R.layout.hot_sheet_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotSheetMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appProgressBar;
      AppProgressBar appProgressBar = rootView.findViewById(id);
      if (appProgressBar == null) {
        break missingId;
      }

      // Holds the container that other views are placed in; it must exist under this id or binding
      // fails.
      id = R.id.hot_sheet_fragment_container;
      FrameLayout hotSheetFragmentContainer = rootView.findViewById(id);
      if (hotSheetFragmentContainer == null) {
        break missingId;
      }

      // The include is located by its id as a plain View first, so the same missing-id path
      // handles it before any nested binding is built.
      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // CommonToolbarBinding.bind applies its own checks to the toolbar's children; any exception
      // it throws passes straight out of this method.
      CommonToolbarBinding binding_toolbar = CommonToolbarBinding.bind(toolbar);

      return new HotSheetMainBinding((LinearLayout) rootView, appProgressBar,
          hotSheetFragmentContainer, binding_toolbar);
    }
    // Reached only through a break; id still holds the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
