/*
 * Gives typed access to the views of the contact_access_code_history_item layout. inflate creates
 * the tree detached, optionally adds it to the parent, then delegates to bind. bind resolves the
 * label and the value text view by id and uses the root LinearLayout itself as the row field. When
 * a required child is missing, bind throws a NullPointerException naming it.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alsavia.R;

public final class ContactAccessCodeHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelTextView;

  @NonNull
  public final LinearLayout row;

  @NonNull
  public final TextView textInputEditText;

  private ContactAccessCodeHistoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView labelTextView, @NonNull LinearLayout row,
      @NonNull TextView textInputEditText) {
    this.rootView = rootView;
    this.labelTextView = labelTextView;
    this.row = row;
    this.textInputEditText = textInputEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactAccessCodeHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactAccessCodeHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; when attachToParent is true the parent must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.contact_access_code_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactAccessCodeHistoryItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves the id of the first missing
    // view for the error message below.
    missingId: {
      id = R.id.labelTextView;
      TextView labelTextView = rootView.findViewById(id);
      if (labelTextView == null) {
        break missingId;
      }

      // The row is the root view itself, cast without a lookup; a root of another type raises
      // ClassCastException.
      LinearLayout row = (LinearLayout) rootView;

      // textInputEditText is held only as a TextView, so any TextView subclass with this id
      // satisfies the lookup.
      id = R.id.textInputEditText;
      TextView textInputEditText = rootView.findViewById(id);
      if (textInputEditText == null) {
        break missingId;
      }

      return new ContactAccessCodeHistoryItemBinding((LinearLayout) rootView, labelTextView, row,
          textInputEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
