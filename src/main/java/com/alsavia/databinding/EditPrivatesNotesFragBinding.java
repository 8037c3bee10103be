/*
 * Abstract data-binding holder for the private-notes editing layout, giving typed access to a
 * notes RecyclerView and a Material text input with its layout wrapper. The protected constructor
 * receives views that a subclass has already resolved. The inflate and bind overloads all reach
 * ViewDataBinding's inflateInternal or bind with edit_privates_notes_frag, and the overloads
 * without a component supply DataBindingUtil's default.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.alsavia.R;

public abstract class EditPrivatesNotesFragBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText newNoteTextInputEditText;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout newNoteTextInputLayout;

  /**
   * The list view is exposed without an adapter; whoever holds the binding must attach one.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView privateNotesRecyclerView;

  protected EditPrivatesNotesFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.textfield.TextInputEditText newNoteTextInputEditText,
      com.google.android.material.textfield.TextInputLayout newNoteTextInputLayout,
      androidx.recyclerview.widget.RecyclerView privateNotesRecyclerView) {
    // The subclass passes 0 for _localFieldCount, so no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.newNoteTextInputEditText = newNoteTextInputEditText;
    this.newNoteTextInputLayout = newNoteTextInputLayout;
    this.privateNotesRecyclerView = privateNotesRecyclerView;
  }

  @NonNull
  public static EditPrivatesNotesFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so that callers can skip the deprecated component overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditPrivatesNotesFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the views join root, yet the binding returned is for the layout's
    // own top view.
    return ViewDataBinding.<EditPrivatesNotesFragBinding>inflateInternal(inflater, R.layout.edit_privates_notes_frag, root, attachToRoot, component);
  }

  @NonNull
  public static EditPrivatesNotesFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditPrivatesNotesFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the views have no parent and no inherited layout params.
    return ViewDataBinding.<EditPrivatesNotesFragBinding>inflateInternal(inflater, R.layout.edit_privates_notes_frag, null, false, component);
  }

  @NonNull
  public static EditPrivatesNotesFragBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditPrivatesNotesFragBinding bind(@NonNull View view, @Nullable Object component) {
    // Succeeds only for a view inflated from edit_privates_notes_frag; the cast depends on the
    // lookup returning this binding type.
    return (EditPrivatesNotesFragBinding)bind(component, view, R.layout.edit_privates_notes_frag);
  }
}
