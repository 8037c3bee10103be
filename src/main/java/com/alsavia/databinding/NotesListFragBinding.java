/*
 * Abstract binding for notes_list_frag that holds final references to eight views of the layout.
 * These are a text view, a swipe-refresh container, a list view, a masking layout, a listing
 * summary container, an image button, and a text input layout with its edit text. Subclasses pass
 * the views into the protected constructor in the order its parameters are declared. The static
 * factories inflate the layout or bind an existing view, using DataBindingUtil's default component
 * unless one is given.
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

public abstract class NotesListFragBinding extends ViewDataBinding {
  /**
   * This field shares its name with the static inflate factories, which Java allows; on an
   * instance, inflate without parentheses reads the view and inflate(...) calls a factory.
   */
  @NonNull
  public final android.widget.TextView inflate;

  @NonNull
  public final com.alsavia.ui.notes.NoteBubbleMaskLayout listingDetailsBubbleMaskLayout;

  @NonNull
  public final com.quanelor.mobile.presentation.ui.listing.ListingSummaryContainer listingSummaryView;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText newNoteTextInputEditText;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout newNoteTextInputLayout;

  @NonNull
  public final android.widget.ListView notesListView;

  @NonNull
  public final android.widget.ImageButton removeListingImageButton;

  @NonNull
  public final com.alsavia.ui.common.component.AppSwipeRefreshLayout swipeRefreshLayout;

  /**
   * The parameters are in alphabetical order by field name, not layout order. Two of them are both
   * text-input types from the same package, so passing them swapped would still compile only if
   * the types matched; keep each view in its named slot.
   */
  protected NotesListFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView inflate,
      com.alsavia.ui.notes.NoteBubbleMaskLayout listingDetailsBubbleMaskLayout,
      com.quanelor.mobile.presentation.ui.listing.ListingSummaryContainer listingSummaryView,
      com.google.android.material.textfield.TextInputEditText newNoteTextInputEditText,
      com.google.android.material.textfield.TextInputLayout newNoteTextInputLayout,
      android.widget.ListView notesListView,
      android.widget.ImageButton removeListingImageButton,
      com.alsavia.ui.common.component.AppSwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inflate = inflate;
    this.listingDetailsBubbleMaskLayout = listingDetailsBubbleMaskLayout;
    this.listingSummaryView = listingSummaryView;
    this.newNoteTextInputEditText = newNoteTextInputEditText;
    this.newNoteTextInputLayout = newNoteTextInputLayout;
    this.notesListView = notesListView;
    this.removeListingImageButton = removeListingImageButton;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public static NotesListFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; if attachToRoot is true and root is non-null, the new hierarchy
    // is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotesListFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NotesListFragBinding>inflateInternal(inflater, R.layout.notes_list_frag, root, attachToRoot, component);
  }

  @NonNull
  public static NotesListFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotesListFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the returned root is detached and has no
    // container layout parameters.
    return ViewDataBinding.<NotesListFragBinding>inflateInternal(inflater, R.layout.notes_list_frag, null, false, component);
  }

  @NonNull
  public static NotesListFragBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NotesListFragBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class, so the view must be the root of a notes_list_frag
    // hierarchy for the cast to succeed.
    return (NotesListFragBinding)bind(component, view, R.layout.notes_list_frag);
  }
}
