/*
 * Holds typed references to the five identified views of the listing_edit_currency_frag layout: a
 * progress bar, two TextViews and two CurrencyTextInputEditText inputs. Callers either inflate the
 * layout through one of four inflate overloads or wrap an existing view with bind. Every path
 * reaches the data binding library with R.layout.listing_edit_currency_frag, and the library
 * creates the concrete subclass that fills the fields. The fields are final and set once in the
 * constructor, so a binding always points at the views of the one tree it was created for.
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

public abstract class ListingEditCurrencyFragBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ProgressBar loadingProgressBar;

  /**
   * Both editors share the CurrencyTextInputEditText type, so swapping the two arguments would
   * still compile; only the parameter position keeps them apart.
   */
  @NonNull
  public final com.alsavia.ui.common.component.CurrencyTextInputEditText newValueTextInputEditText;

  @NonNull
  public final android.widget.TextView newValueTextView;

  @NonNull
  public final com.alsavia.ui.common.component.CurrencyTextInputEditText originalValueEditText;

  @NonNull
  public final android.widget.TextView originalValueTextView;

  /**
   * Views arrive in alphabetical field order rather than in the slot order used when the views are
   * mapped, so each argument must match its field's position and type.
   */
  protected ListingEditCurrencyFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ProgressBar loadingProgressBar,
      com.alsavia.ui.common.component.CurrencyTextInputEditText newValueTextInputEditText,
      android.widget.TextView newValueTextView,
      com.alsavia.ui.common.component.CurrencyTextInputEditText originalValueEditText,
      android.widget.TextView originalValueTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingProgressBar = loadingProgressBar;
    this.newValueTextInputEditText = newValueTextInputEditText;
    this.newValueTextView = newValueTextView;
    this.originalValueEditText = originalValueEditText;
    this.originalValueTextView = originalValueTextView;
  }

  @NonNull
  public static ListingEditCurrencyFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads add the default component and delegate, so the behavior is the
    // same except for which component is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingEditCurrencyFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot keep their LayoutInflater meaning: with true the new tree is added to
    // root, and with false root only lends layout parameters.
    return ViewDataBinding.<ListingEditCurrencyFragBinding>inflateInternal(inflater, R.layout.listing_edit_currency_frag, root, attachToRoot, component);
  }

  @NonNull
  public static ListingEditCurrencyFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingEditCurrencyFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the tree comes back detached, and the caller must add binding.getRoot()
    // itself.
    return ViewDataBinding.<ListingEditCurrencyFragBinding>inflateInternal(inflater, R.layout.listing_edit_currency_frag, null, false, component);
  }

  @NonNull
  public static ListingEditCurrencyFragBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListingEditCurrencyFragBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only because the layout id selects this binding type, so the view must come
    // from that layout.
    return (ListingEditCurrencyFragBinding)bind(component, view, R.layout.listing_edit_currency_frag);
  }
}
