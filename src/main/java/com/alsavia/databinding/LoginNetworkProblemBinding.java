/*
 * View binding for the login_network_problem layout, exposing an image, the LinearLayout around
 * it, a header text and two buttons. inflate adds the root to the parent itself when asked and
 * hands it to bind, which finds the five required children by id in order. The first missing one
 * stops the search and is named in a NullPointerException, so a constructed instance always has
 * all fields set.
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

public final class LoginNetworkProblemBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView networkProblemImageView;

  /**
   * A LinearLayout inside the root, separate from rootView, which bind finds by its own id.
   */
  @NonNull
  public final android.widget.LinearLayout networkProblemImageLayout;

  @NonNull
  public final android.widget.TextView warningHeaderTextView;

  @NonNull
  public final android.widget.Button retryButton;

  @NonNull
  public final android.widget.Button closeButton;

  private LoginNetworkProblemBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.ImageView networkProblemImageView, @NonNull android.widget.LinearLayout networkProblemImageLayout, @NonNull android.widget.TextView warningHeaderTextView, @NonNull android.widget.Button retryButton, @NonNull android.widget.Button closeButton) {
    this.rootView = rootView;
    this.networkProblemImageView = networkProblemImageView;
    this.networkProblemImageLayout = networkProblemImageLayout;
    this.warningHeaderTextView = warningHeaderTextView;
    this.retryButton = retryButton;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginNetworkProblemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginNetworkProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root is the inflated view; when attachToParent is true, a null
    // parent makes addView fail.
    View root = inflater.inflate(R.layout.login_network_problem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginNetworkProblemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out here with id naming the view that was missing.
    missingId: {
      id = R.id.networkProblemImageView;
      android.widget.ImageView networkProblemImageView = ViewBindings.findChildViewById(rootView, id);
      if (networkProblemImageView == null) {
        break missingId;
      }

      id = R.id.networkProblemImageLayout;
      // The assignment fixes this view's type, so a view of another class with this id throws
      // ClassCastException.
      android.widget.LinearLayout networkProblemImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (networkProblemImageLayout == null) {
        break missingId;
      }

      id = R.id.warningHeaderTextView;
      android.widget.TextView warningHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (warningHeaderTextView == null) {
        break missingId;
      }

      id = R.id.retryButton;
      android.widget.Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      android.widget.Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout or the cast throws.
      return new LoginNetworkProblemBinding((android.widget.LinearLayout) rootView, networkProblemImageView, networkProblemImageLayout, warningHeaderTextView, retryButton, closeButton);
    }
    // Converts the numeric id to its package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
