/*
 * View binding for common_profile_image_view, exposing two CircleImageView references for an
 * initials image and a picture. inflate adds the layout's views to a parent that the caller must
 * supply, then binds against that parent, so getRoot returns the parent. bind needs both image
 * views and throws a NullPointerException naming the first id it cannot find.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alsavia.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CommonProfileImageViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CircleImageView userInitialsImageView;

  @NonNull
  public final CircleImageView userPictureImageView;

  private CommonProfileImageViewBinding(@NonNull View rootView,
      @NonNull CircleImageView userInitialsImageView,
      @NonNull CircleImageView userPictureImageView) {
    this.rootView = rootView;
    this.userInitialsImageView = userInitialsImageView;
    this.userPictureImageView = userPictureImageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonProfileImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check is explicit because the layout is always attached to parent, so null cannot be
    // allowed here.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, which is why bind then searches
    // parent for the ids.
    inflater.inflate(R.layout.common_profile_image_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CommonProfileImageViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, so if both views are missing only userInitialsImageView is
      // reported.
      id = R.id.userInitialsImageView;
      CircleImageView userInitialsImageView = ViewBindings.findChildViewById(rootView, id);
      if (userInitialsImageView == null) {
        break missingId;
      }

      id = R.id.userPictureImageView;
      CircleImageView userPictureImageView = ViewBindings.findChildViewById(rootView, id);
      if (userPictureImageView == null) {
        break missingId;
      }

      return new CommonProfileImageViewBinding(rootView, userInitialsImageView, userPictureImageView);
    }
    // getResourceName turns the failed id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
