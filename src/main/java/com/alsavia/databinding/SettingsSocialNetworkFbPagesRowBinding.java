/*
 * Wraps one inflated settings_social_network_fb_pages_row layout and exposes its seven child views
 * as final fields, with the LinearLayout root returned by getRoot. Both inflate overloads end in
 * bind, which looks up every child by id and either builds the binding or throws, so a constructed
 * instance holds only non-null views. The one-argument inflate uses no parent and does not attach.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsavia.R;
import com.alsavia.ui.common.component.HalfCircleImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class SettingsSocialNetworkFbPagesRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout autoPublishLayout;

  @NonNull
  public final SwitchCompat autoPublishSwitch;

  @NonNull
  public final TextView autoPublishTextView;

  @NonNull
  public final TextView likesTextView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final CircleImageView pictureImageView;

  @NonNull
  public final HalfCircleImageView statusImageView;

  private SettingsSocialNetworkFbPagesRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout autoPublishLayout, @NonNull SwitchCompat autoPublishSwitch,
      @NonNull TextView autoPublishTextView, @NonNull TextView likesTextView,
      @NonNull TextView nameTextView, @NonNull CircleImageView pictureImageView,
      @NonNull HalfCircleImageView statusImageView) {
    this.rootView = rootView;
    this.autoPublishLayout = autoPublishLayout;
    this.autoPublishSwitch = autoPublishSwitch;
    this.autoPublishTextView = autoPublishTextView;
    this.likesTextView = likesTextView;
    this.nameTextView = nameTextView;
    this.pictureImageView = pictureImageView;
    this.statusImageView = statusImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsSocialNetworkFbPagesRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsSocialNetworkFbPagesRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view afterwards, so bind always gets the row
    // root itself; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.settings_social_network_fb_pages_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsSocialNetworkFbPagesRowBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, reported if it is missing.
    int id;
    // Each lookup sets id first, so when a break leaves the block, id names the first child that
    // was not found. The checks run in the listed order and stop at the first miss.
    missingId: {
      id = R.id.autoPublishLayout;
      LinearLayout autoPublishLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoPublishLayout == null) {
        break missingId;
      }

      id = R.id.autoPublishSwitch;
      SwitchCompat autoPublishSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoPublishSwitch == null) {
        break missingId;
      }

      id = R.id.autoPublishTextView;
      TextView autoPublishTextView = ViewBindings.findChildViewById(rootView, id);
      if (autoPublishTextView == null) {
        break missingId;
      }

      id = R.id.likesTextView;
      TextView likesTextView = ViewBindings.findChildViewById(rootView, id);
      if (likesTextView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.pictureImageView;
      CircleImageView pictureImageView = ViewBindings.findChildViewById(rootView, id);
      if (pictureImageView == null) {
        break missingId;
      }

      id = R.id.statusImageView;
      HalfCircleImageView statusImageView = ViewBindings.findChildViewById(rootView, id);
      if (statusImageView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast requires the layout root to be a
      // LinearLayout.
      return new SettingsSocialNetworkFbPagesRowBinding((LinearLayout) rootView, autoPublishLayout,
          autoPublishSwitch, autoPublishTextView, likesTextView, nameTextView, pictureImageView,
          statusImageView);
    }
    // Turns the numeric id into its resource name for the message; for example, a missing
    // likesTextView yields an error naming that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
