/*
 * Wraps the contact_list_container_frag layout, whose root FrameLayout is itself the container.
 * bind needs no child lookup, and inflate attaches the root to the parent by hand when asked.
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

public final class ContactListContainerFragBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contactListContainer;

  private ContactListContainerFragBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contactListContainer) {
    this.rootView = rootView;
    this.contactListContainer = contactListContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactListContainerFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactListContainerFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the root view itself is returned, then adds it only if
    // requested; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.contact_list_container_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactListContainerFragBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root, so both fields refer to one FrameLayout instance.
    FrameLayout rootView2 = (FrameLayout) rootView;

    return new ContactListContainerFragBinding((FrameLayout) rootView, rootView2);
  }
}
