/*
 * Gives typed access to the nine views of the contact-list fragment layout: its list, empty-state
 * and no-result views, refresh container, import button and floating action controls. Static
 * factories inflate contact_list_frag or bind to a view already inflated from it. Overloads
 * without a component fetch DataBindingUtil's default component and delegate to the deprecated
 * overloads, which call into ViewDataBinding with the layout ID. The protected constructor assigns
 * all nine fields once, so a subclass must pass the views in exactly its parameter order.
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

public abstract class ContactListFragBinding extends ViewDataBinding {
  @NonNull
  public final com.alsavia.ui.common.component.floatingActionMenu.FloatingActionsMenu actionsFloatingActionMenu;

  @NonNull
  public final com.alsavia.ui.common.component.floatingActionMenu.FloatingActionButton addFloatingActionMenu;

  @NonNull
  public final android.widget.ListView contactListView;

  @NonNull
  public final android.widget.LinearLayout emptyLayout;

  @NonNull
  public final android.widget.TextView emptyTextView;

  @NonNull
  public final com.google.android.material.button.MaterialButton importContactsButton;

  @NonNull
  public final com.alsavia.ui.common.component.floatingActionMenu.FloatingActionButton importFloatingActionMenu;

  @NonNull
  public final android.widget.TextView noResultTextView;

  @NonNull
  public final com.alsavia.ui.common.component.AppSwipeRefreshLayout swipeRefreshLayout;

  /**
   * _localFieldCount is forwarded to the superclass as the number of observable fields to track.
   * The views follow alphabetical field order, and each must have the declared type.
   */
  protected ContactListFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.alsavia.ui.common.component.floatingActionMenu.FloatingActionsMenu actionsFloatingActionMenu,
      com.alsavia.ui.common.component.floatingActionMenu.FloatingActionButton addFloatingActionMenu,
      android.widget.ListView contactListView,
      android.widget.LinearLayout emptyLayout,
      android.widget.TextView emptyTextView,
      com.google.android.material.button.MaterialButton importContactsButton,
      com.alsavia.ui.common.component.floatingActionMenu.FloatingActionButton importFloatingActionMenu,
      android.widget.TextView noResultTextView,
      com.alsavia.ui.common.component.AppSwipeRefreshLayout swipeRefreshLayout) {
    // The superclass is set up first, then every view field is written exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionsFloatingActionMenu = actionsFloatingActionMenu;
    this.addFloatingActionMenu = addFloatingActionMenu;
    this.contactListView = contactListView;
    this.emptyLayout = emptyLayout;
    this.emptyTextView = emptyTextView;
    this.importContactsButton = importContactsButton;
    this.importFloatingActionMenu = importFloatingActionMenu;
    this.noResultTextView = noResultTextView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public static ContactListFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root. With false, root only supplies layout
    // parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactListFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.contact_list_frag through the given component and returns
    // the binding typed as this class.
    return ViewDataBinding.<ContactListFragBinding>inflateInternal(inflater, R.layout.contact_list_frag, root, attachToRoot, component);
  }

  @NonNull
  public static ContactListFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactListFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, leaving the caller to add the root view
    // to a container.
    return ViewDataBinding.<ContactListFragBinding>inflateInternal(inflater, R.layout.contact_list_frag, null, false, component);
  }

  @NonNull
  public static ContactListFragBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactListFragBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a contact_list_frag layout. A view from another
    // layout yields a binding of a different type.
    return (ContactListFragBinding)bind(component, view, R.layout.contact_list_frag);
  }
}
