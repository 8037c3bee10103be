/*
 * View binding for common_pull_to_refresh_vertical_view. It uses the same first three ids as the
 * horizontal variant (inner FrameLayout, image and AppProgressBar) and adds a main and a sub
 * TextView. inflate attaches the layout's views to a parent the caller must supply and binds
 * against that parent, so the parent becomes the root. bind finds all five views in order and
 * builds the binding only if every lookup succeeds. Otherwise it throws a NullPointerException
 * naming the first resource it could not find.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsavia.R;
import com.alsavia.ui.common.component.AppProgressBar;

public final class CommonPullToRefreshVerticalViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flInner;

  @NonNull
  public final ImageView pullToRefreshImage;

  @NonNull
  public final AppProgressBar pullToRefreshProgressTextView;

  @NonNull
  public final TextView pullToRefreshSubTextView;

  @NonNull
  public final TextView pullToRefreshTextView;

  private CommonPullToRefreshVerticalViewBinding(@NonNull View rootView,
      @NonNull FrameLayout flInner, @NonNull ImageView pullToRefreshImage,
      @NonNull AppProgressBar pullToRefreshProgressTextView,
      @NonNull TextView pullToRefreshSubTextView, @NonNull TextView pullToRefreshTextView) {
    this.rootView = rootView;
    this.flInner = flInner;
    this.pullToRefreshImage = pullToRefreshImage;
    this.pullToRefreshProgressTextView = pullToRefreshProgressTextView;
    this.pullToRefreshSubTextView = pullToRefreshSubTextView;
    this.pullToRefreshTextView = pullToRefreshTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonPullToRefreshVerticalViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check is explicit because inflate attaches to parent and later searches it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views become children of parent, so the ids are searched for there and not in a separate
    // inflated view.
    inflater.inflate(R.layout.common_pull_to_refresh_vertical_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CommonPullToRefreshVerticalViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so the error path after the block always names the
    // view that failed.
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
      AppProgressBar pullToRefreshProgressTextView = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshProgressTextView == null) {
        break missingId;
      }

      // The two text views are looked up last, so a layout with no image or progress bar is
      // reported by those ids first.
      id = R.id.pullToRefreshSubTextView;
      TextView pullToRefreshSubTextView = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshSubTextView == null) {
        break missingId;
      }

      id = R.id.pullToRefreshTextView;
      TextView pullToRefreshTextView = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshTextView == null) {
        break missingId;
      }

      // All five references are non-null when this point is reached, because each null result
      // breaks out of the block.
      return new CommonPullToRefreshVerticalViewBinding(rootView, flInner, pullToRefreshImage,
          pullToRefreshProgressTextView, pullToRefreshSubTextView, pullToRefreshTextView);
    }
    // Reached only by breaking out of the labeled block; the resource name makes the failing view
    // easy to find in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
