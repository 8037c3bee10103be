/*
 * Binds a RelativeLayout root to two required children: a stats LinearLayout and an
 * AppProgressBar. The inflate overloads inflate the hot_sheet_frag layout and pass its root to
 * bind. bind looks up each child by id in a fixed order and either builds the binding or throws,
 * naming the first id it could not find.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alsavia.R;
import com.alsavia.ui.common.component.AppProgressBar;

public final class HotSheetFragBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout hotsheetStatsLayout;

  @NonNull
  public final AppProgressBar progressBarLoading;

  private HotSheetFragBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout hotsheetStatsLayout, @NonNull AppProgressBar progressBarLoading) {
    this.rootView = rootView;
    this.hotsheetStatsLayout = hotsheetStatsLayout;
    this.progressBarLoading = progressBarLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotSheetFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotSheetFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens afterwards, so the inflated
    // root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.hot_sheet_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotSheetFragBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id holding the view that was
    // missing. For example, if hotsheetStatsLayout is found but progress_bar_loading is not, the
    // message names progress_bar_loading.
    missingId: {
      id = R.id.hotsheetStatsLayout;
      LinearLayout hotsheetStatsLayout = rootView.findViewById(id);
      if (hotsheetStatsLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar_loading;
      AppProgressBar progressBarLoading = rootView.findViewById(id);
      if (progressBarLoading == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root must be a RelativeLayout or the cast
      // throws.
      return new HotSheetFragBinding((RelativeLayout) rootView, hotsheetStatsLayout,
          progressBarLoading);
    }
    // getResourceName turns the numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
