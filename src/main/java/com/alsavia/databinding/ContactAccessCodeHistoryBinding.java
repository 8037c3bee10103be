/*
 * Holds direct references to the views of the contact_access_code_history layout. inflate builds
 * the view tree from that layout and passes it to bind. bind looks up each required child by id
 * and wraps the root and the children in an instance whose fields never change. The root view also
 * serves as the defaultRow field, so getRoot() and defaultRow are the same RelativeLayout.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alsavia.R;

public final class ContactAccessCodeHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout defaultRow;

  @NonNull
  public final ImageView defaultRowIndicator;

  @NonNull
  public final TextView defaultRowTitleTextView;

  private ContactAccessCodeHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout defaultRow, @NonNull ImageView defaultRowIndicator,
      @NonNull TextView defaultRowTitleTextView) {
    this.rootView = rootView;
    this.defaultRow = defaultRow;
    this.defaultRowIndicator = defaultRowIndicator;
    this.defaultRowTitleTextView = defaultRowTitleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactAccessCodeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactAccessCodeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated without attaching, and the attach is done by hand below; with
    // attachToParent true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.contact_access_code_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactAccessCodeHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out while id still holds the id that failed, so the
    // code after the block can name it.
    missingId: {
      // The root is cast rather than looked up, so passing a view that is not a RelativeLayout
      // fails with ClassCastException before any lookup.
      RelativeLayout defaultRow = (RelativeLayout) rootView;

      id = R.id.default_row_indicator;
      ImageView defaultRowIndicator = rootView.findViewById(id);
      if (defaultRowIndicator == null) {
        break missingId;
      }

      id = R.id.defaultRowTitleTextView;
      TextView defaultRowTitleTextView = rootView.findViewById(id);
      if (defaultRowTitleTextView == null) {
        break missingId;
      }

      return new ContactAccessCodeHistoryBinding((RelativeLayout) rootView, defaultRow,
          defaultRowIndicator, defaultRowTitleTextView);
    }
    // For example, if default_row_indicator is absent, id still equals R.id.default_row_indicator
    // and the message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
