/*
 * Holds direct references to a dialog layout's root LinearLayout, its text input layout and its
 * edit text, each looked up once. inflate builds the view tree from layout_dialog_text_input and
 * passes it to bind. bind finds each child by id and throws if either is absent. The private
 * constructor sets the view fields once.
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

public final class LayoutDialogTextInputBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText dialogTextInputEditText;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout dialogTextInputLayout;

  private LayoutDialogTextInputBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.google.android.material.textfield.TextInputEditText dialogTextInputEditText, @NonNull com.google.android.material.textfield.TextInputLayout dialogTextInputLayout) {
    this.rootView = rootView;
    this.dialogTextInputEditText = dialogTextInputEditText;
    this.dialogTextInputLayout = dialogTextInputLayout;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogTextInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, and addView attaches only when asked, so bind
    // always receives this layout's own root.
    View root = inflater.inflate(R.layout.layout_dialog_text_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogTextInputBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives both lookups one failure path: a break leaves id holding the id
    // that was not found.
    missingId: {
      id = R.id.dialog_text_input_edit_text;
      // findChildViewById searches below rootView, and a null result means the layout lacks that
      // view.
      com.google.android.material.textfield.TextInputEditText dialogTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (dialogTextInputEditText == null) {
        break missingId;
      }

      id = R.id.dialog_text_input_layout;
      com.google.android.material.textfield.TextInputLayout dialogTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogTextInputLayout == null) {
        break missingId;
      }

      // The cast expects this layout's root to be a LinearLayout; any other root view throws
      // ClassCastException.
      return new LayoutDialogTextInputBinding((android.widget.LinearLayout) rootView, dialogTextInputEditText, dialogTextInputLayout);
    }
    // The resource name of the missing id goes into the message, for example the edit text's id
    // when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
