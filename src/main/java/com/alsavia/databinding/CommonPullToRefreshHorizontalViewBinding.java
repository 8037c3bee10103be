/*
 * View binding for common_pull_to_refresh_horizontal_view, exposing an inner FrameLayout, an
 * ImageView and an AppProgressBar. inflate adds the layout's views to a parent the caller must
 * supply and binds against that parent, which becomes the root. bind looks up the three ids in a
 * fixed order and returns a binding only when all of them are found. Otherwise it throws a
 * NullPointerException with the first missing resource name.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsavia.R;
import com.alsavia.ui.common.component.AppProgressBar;

public final class CommonPullToRefreshHorizontalViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flInner;

  @NonNull
  public final ImageView pullToRefreshImage;

  @NonNull
  public final AppProgressBar pullToRefreshProgressTextView;

  private CommonPullToRefreshHorizontalViewBinding(@NonNull View rootView,
      @NonNull FrameLayout flInner, @NonNull ImageView pullToRefreshImage,
      @NonNull AppProgressBar pullToRefreshProgressTextView) {
    this.rootView = rootView;
    this.flInner = flInner;
    this.pullToRefreshImage = pullToRefreshImage;
    this.pullToRefreshProgressTextView = pullToRefreshProgressTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonPullToRefreshHorizontalViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is always attached to it and then searched.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.common_pull_to_refresh_horizontal_view, parent);
    // Binds against parent, not the inflated layout, because the two-argument inflate attaches the
    // views to parent.
    return bind(parent);
  }

  @NonNull
  public static CommonPullToRefreshHorizontalViewBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order fl_inner, pull_to_refresh_image, pullToRefreshProgressTextView decides
    // which id is reported when more than one is missing.
    missingId: {
      id = R.id.fl_inner;
      FrameLayout flInner = ViewBindings.findChildViewById(rootView, id);
      if (flInner == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_image;
      ImageView pullToRefreshImage = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshImage == null) {
        break missingId;
      }

      id = R.id.pullToRefreshProgressTextView;
      // Despite its name, this id must be an AppProgressBar; the result is typed by the generic
      // return of findChildViewById.
      AppProgressBar pullToRefreshProgressTextView = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshProgressTextView == null) {
        break missingId;
      }

      return new CommonPullToRefreshHorizontalViewBinding(rootView, flInner, pullToRefreshImage,
          pullToRefreshProgressTextView);
    }
    // id still holds the id that failed, because each lookup assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
