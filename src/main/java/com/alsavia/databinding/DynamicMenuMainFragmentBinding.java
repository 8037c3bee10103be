/*
 * Holds typed references to a layout whose LinearLayout root contains a FragmentContainerView and
 * a ComposeView. Both inflate overloads funnel into bind, which looks up each required child by id
 * and either builds the holder or throws naming the first absent one.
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

public final class DynamicMenuMainFragmentBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final androidx.fragment.app.FragmentContainerView contentNavHostFragment;

  @NonNull
  public final androidx.compose.ui.platform.ComposeView tabBarComposeView;

  private DynamicMenuMainFragmentBinding(@NonNull android.widget.LinearLayout rootView, @NonNull androidx.fragment.app.FragmentContainerView contentNavHostFragment, @NonNull androidx.compose.ui.platform.ComposeView tabBarComposeView) {
    this.rootView = rootView;
    this.contentNavHostFragment = contentNavHostFragment;
    this.tabBarComposeView = tabBarComposeView;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicMenuMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view gets no layout params from a container until someone
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicMenuMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added afterwards, so bind always receives the layout's
    // own root; when attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dynamic_menu_main_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicMenuMainFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump past the constructor with id still holding the
    // id that was not found; success returns from inside the block.
    missingId: {
      id = R.id.content_nav_host_fragment;
      androidx.fragment.app.FragmentContainerView contentNavHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (contentNavHostFragment == null) {
        break missingId;
      }

      id = R.id.tab_bar_compose_view;
      androidx.compose.ui.platform.ComposeView tabBarComposeView = ViewBindings.findChildViewById(rootView, id);
      if (tabBarComposeView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new DynamicMenuMainFragmentBinding((android.widget.LinearLayout) rootView, contentNavHostFragment, tabBarComposeView);
    }
    // For example, if tab_bar_compose_view is absent, id holds that id and the message ends with
    // its resource name in package:id/tab_bar_compose_view form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
