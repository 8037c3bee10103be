/*
 * Wraps the more_menu_agent_container_fragment layout, which exposes no child views, so the
 * binding holds only its root. inflate creates the layout, adds it to parent when asked, and calls
 * bind, and bind just checks that the root is not null.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alsavia.R;

public final class MoreMenuAgentContainerFragmentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private MoreMenuAgentContainerFragmentBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreMenuAgentContainerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreMenuAgentContainerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.more_menu_agent_container_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreMenuAgentContainerFragmentBinding bind(@NonNull View rootView) {
    // With no child views to look up, the only check is this explicit null test, which throws with
    // the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MoreMenuAgentContainerFragmentBinding(rootView);
  }
}
