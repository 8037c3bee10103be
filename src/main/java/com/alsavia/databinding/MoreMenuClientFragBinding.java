/*
 * Gives typed access to the client version of the more-menu layout: an app version text view, a
 * SwipeRefreshLayout, and top and bottom item containers under a root LinearLayout. inflate builds
 * the layout and forwards it to bind, which resolves the four children in a fixed order. If all
 * four are found, bind returns an immutable holder; otherwise it throws a NullPointerException
 * that names the first missing id.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alsavia.R;
import java.lang.NullPointerException;
import java.lang.String;

public final class MoreMenuClientFragBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView appVersionTextView;

  /**
   * SwipeRefreshLayout comes from AndroidX; only the reference is held here, and any refresh
   * listener must be attached by the code that uses this binding.
   */
  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final android.widget.LinearLayout topItemsLayout;

  @NonNull
  public final android.widget.LinearLayout bottomItemsLayout;

  private MoreMenuClientFragBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView appVersionTextView, @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout, @NonNull android.widget.LinearLayout topItemsLayout, @NonNull android.widget.LinearLayout bottomItemsLayout) {
    this.rootView = rootView;
    this.appVersionTextView = appVersionTextView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.topItemsLayout = topItemsLayout;
    this.bottomItemsLayout = bottomItemsLayout;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreMenuClientFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreMenuClientFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added by hand only when attachToParent is true, so passing
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.more_menu_client_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreMenuClientFragBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first missing child; for example, if app_version_text_view is absent,
    // the other three ids are never searched.
    missingId: {
      id = R.id.app_version_text_view;
      android.widget.TextView appVersionTextView = ViewBindings.findChildViewById(rootView, id);
      if (appVersionTextView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // top_items_layout and bottom_items_layout are the same id names the agent more-menu binding
      // looks up, so both layouts must keep them for either binding to work.
      id = R.id.top_items_layout;
      android.widget.LinearLayout topItemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (topItemsLayout == null) {
        break missingId;
      }

      id = R.id.bottom_items_layout;
      android.widget.LinearLayout bottomItemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomItemsLayout == null) {
        break missingId;
      }

      // The holder is built only after all four lookups succeed, and the root must be a
      // LinearLayout for the cast to pass.
      return new MoreMenuClientFragBinding((android.widget.LinearLayout) rootView, appVersionTextView, swipeRefreshLayout, topItemsLayout, bottomItemsLayout);
    }
    // getResourceName turns the failing id into its package:type/entry name, so the exception
    // identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
