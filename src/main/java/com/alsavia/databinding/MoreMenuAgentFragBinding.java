/*
 * Gives typed access to the agent version of the more-menu layout: name, office and board text
 * views, a profile image, and top and bottom item containers inside a root LinearLayout. inflate
 * creates the layout unattached, optionally adds it to the parent, and calls bind. bind finds the
 * six children by id in a fixed order and builds the immutable holder, or throws a
 * NullPointerException naming the first id it cannot find.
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

public final class MoreMenuAgentFragBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView nameTextView;

  @NonNull
  public final android.widget.TextView officeTextView;

  @NonNull
  public final android.widget.TextView boardTextView;

  /**
   * ProfileImageView is a view class from the app's own ui.profile package; the layout must
   * declare exactly that class under profile_image_view for the assignment to succeed.
   */
  @NonNull
  public final com.alsavia.ui.profile.ProfileImageView profileImageView;

  @NonNull
  public final android.widget.LinearLayout topItemsLayout;

  @NonNull
  public final android.widget.LinearLayout bottomItemsLayout;

  private MoreMenuAgentFragBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView nameTextView, @NonNull android.widget.TextView officeTextView, @NonNull android.widget.TextView boardTextView, @NonNull com.alsavia.ui.profile.ProfileImageView profileImageView, @NonNull android.widget.LinearLayout topItemsLayout, @NonNull android.widget.LinearLayout bottomItemsLayout) {
    this.rootView = rootView;
    this.nameTextView = nameTextView;
    this.officeTextView = officeTextView;
    this.boardTextView = boardTextView;
    this.profileImageView = profileImageView;
    this.topItemsLayout = topItemsLayout;
    this.bottomItemsLayout = bottomItemsLayout;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreMenuAgentFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreMenuAgentFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root during inflation; when attachToParent is
    // true, the parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.more_menu_agent_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreMenuAgentFragBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with the id still set to the view that
    // was missing, which lets one error path serve all six views.
    missingId: {
      id = R.id.nameTextView;
      android.widget.TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      // The ids mix styles: nameTextView is camelCase, while the rest use underscores, so a lookup
      // breaks if the layout's id spelling changes.
      id = R.id.office_text_view;
      android.widget.TextView officeTextView = ViewBindings.findChildViewById(rootView, id);
      if (officeTextView == null) {
        break missingId;
      }

      id = R.id.board_text_view;
      android.widget.TextView boardTextView = ViewBindings.findChildViewById(rootView, id);
      if (boardTextView == null) {
        break missingId;
      }

      id = R.id.profile_image_view;
      com.alsavia.ui.profile.ProfileImageView profileImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileImageView == null) {
        break missingId;
      }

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

      // The root is cast without a check, so a layout whose root is not a LinearLayout fails here
      // with a ClassCastException.
      return new MoreMenuAgentFragBinding((android.widget.LinearLayout) rootView, nameTextView, officeTextView, boardTextView, profileImageView, topItemsLayout, bottomItemsLayout);
    }
    // The id that caused the break is converted into its resource name for the message, for
    // example a missing office view is reported by its office_text_view entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
