/*
 * Binds the views of the contact_contact_item layout: a FrameLayout root that doubles as
 * itemLayout, two action images and two text views. Both inflate overloads inflate detached,
 * attach only on request and then call bind. bind resolves the four children in a fixed order and
 * builds one instance from the views it finds. The first id that cannot be found aborts binding
 * with a NullPointerException carrying that id's resource name.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alsavia.R;

/**
 * ViewBinding implementation for the R.layout.contact_contact_item layout file.
 */
public final class ContactContactItemBinding implements ViewBinding {
  /**
   * Returned by getRoot(); it is the same object as itemLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView defaultActionItemImageView;

  @NonNull
  public final FrameLayout itemLayout;

  @NonNull
  public final TextView itemTextView;

  @NonNull
  public final ImageView secondActionItemImageView;

  @NonNull
  public final TextView subTitleTextView;

  private ContactContactItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView defaultActionItemImageView, @NonNull FrameLayout itemLayout,
      @NonNull TextView itemTextView, @NonNull ImageView secondActionItemImageView,
      @NonNull TextView subTitleTextView) {
    this.rootView = rootView;
    this.defaultActionItemImageView = defaultActionItemImageView;
    this.itemLayout = itemLayout;
    this.itemTextView = itemTextView;
    this.secondActionItemImageView = secondActionItemImageView;
    this.subTitleTextView = subTitleTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactContactItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the explicit addView below is the only attach; a true flag
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.contact_contact_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactContactItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order default action image, title, second action image, subtitle, and
    // only the first missing one is reported. If both images are missing, for example, the message
    // names defaultActionItemImageView.
    missingId: {
      id = R.id.defaultActionItemImageView;
      ImageView defaultActionItemImageView = rootView.findViewById(id);
      if (defaultActionItemImageView == null) {
        break missingId;
      }

      // The root itself is the item layout; a root that is not a FrameLayout fails this cast
      // before the remaining lookups.
      FrameLayout itemLayout = (FrameLayout) rootView;

      id = R.id.itemTextView;
      TextView itemTextView = rootView.findViewById(id);
      if (itemTextView == null) {
        break missingId;
      }

      id = R.id.secondActionItemImageView;
      ImageView secondActionItemImageView = rootView.findViewById(id);
      if (secondActionItemImageView == null) {
        break missingId;
      }

      id = R.id.subTitleTextView;
      TextView subTitleTextView = rootView.findViewById(id);
      if (subTitleTextView == null) {
        break missingId;
      }

      return new ContactContactItemBinding((FrameLayout) rootView, defaultActionItemImageView,
          itemLayout, itemTextView, secondActionItemImageView, subTitleTextView);
    }
    // Reached only through a break, so id always holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
