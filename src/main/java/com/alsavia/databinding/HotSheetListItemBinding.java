/*
 * Binds a list-item row whose root is a LinearLayout to four required children: two ImageViews and
 * two TextViews. The inflate overloads inflate hot_sheet_list_item and hand the root to bind. bind
 * looks up the children one at a time. If every lookup succeeds it returns the binding. Otherwise
 * it throws a NullPointerException naming the first child it did not find.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alsavia.R;

public final class HotSheetListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowImageView;

  @NonNull
  public final ImageView iconImageview;

  @NonNull
  public final TextView quantityTextView;

  @NonNull
  public final TextView textView;

  private HotSheetListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowImageView, @NonNull ImageView iconImageview,
      @NonNull TextView quantityTextView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.arrowImageView = arrowImageView;
    this.iconImageview = iconImageview;
    this.quantityTextView = quantityTextView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotSheetListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotSheetListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterwards means bind always gets the row's own
    // root, even when attachToParent is true.
    View root = inflater.inflate(R.layout.hot_sheet_list_item, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotSheetListItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order arrow, icon, quantity, text; id is set before each one, so the
    // first missing child decides the reported name and later ones are never checked. If only
    // textView were absent, the error would name R.id.textView.
    missingId: {
      id = R.id.arrowImageView;
      ImageView arrowImageView = rootView.findViewById(id);
      if (arrowImageView == null) {
        break missingId;
      }

      id = R.id.icon_imageview;
      ImageView iconImageview = rootView.findViewById(id);
      if (iconImageview == null) {
        break missingId;
      }

      id = R.id.quantityTextView;
      TextView quantityTextView = rootView.findViewById(id);
      if (quantityTextView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // All four children were found; the cast requires the inflated root to be a LinearLayout.
      return new HotSheetListItemBinding((LinearLayout) rootView, arrowImageView, iconImageview,
          quantityTextView, textView);
    }
    // The exception text is the fixed prefix followed by the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
