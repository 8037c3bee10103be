/*
 * Holds typed references to the fifteen views of the contact-info fragment layout, including its
 * info sections, scroll view, tab widget and edit button. Static factories inflate that layout or
 * bind to an existing view of it. The protected constructor sets each public final field once,
 * from arguments a subclass supplies after locating the views. The order of those parameters
 * decides which view lands in which field. Overloads without a component look up DataBindingUtil's
 * default component and forward to the deprecated overloads, which call ViewDataBinding with the
 * contact_info_frag layout ID.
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

public abstract class ContactInfoFragBinding extends ViewDataBinding {
  @NonNull
  public final com.alsavia.ui.profile.LabelRecyclerViewInfoLayout additionalInfoLayout;

  @NonNull
  public final com.alsavia.ui.profile.LabelRecyclerViewInfoLayout addressesLayout;

  @NonNull
  public final com.alsavia.ui.common.component.HostlessTabWidget brandedTabWidget;

  @NonNull
  public final com.alsavia.ui.profile.LabelValueInfoLayout cartListingLayout;

  @NonNull
  public final androidx.core.widget.NestedScrollView detailsNestedScrollView;

  @NonNull
  public final com.alsavia.ui.common.component.floatingActionMenu.FloatingActionButton editFloatingActionButton;

  @NonNull
  public final com.alsavia.ui.profile.LabelRecyclerViewInfoLayout emailsLayout;

  @NonNull
  public final com.alsavia.ui.profile.LabelValueInfoLayout followUpTypeLayout;

  @NonNull
  public final com.alsavia.ui.profile.LabelRecyclerViewInfoLayout importantDatesLayout;

  @NonNull
  public final com.alsavia.ui.profile.LabelValueInfoLayout keywordsLayout;

  @NonNull
  public final com.alsavia.ui.profile.LabelRecyclerViewInfoLayout phonesLayout;

  @NonNull
  public final com.alsavia.ui.profile.LabelValueInfoLayout privatesNotesLayout;

  @NonNull
  public final com.alsavia.ui.profile.LabelValueInfoLayout sendBrandAndShareLayout;

  @NonNull
  public final com.alsavia.ui.profile.LabelValueInfoLayout sendToExternalLayout;

  @NonNull
  public final com.alsavia.ui.profile.LabelValueInfoLayout suggestedListingsLayout;

  /**
   * _localFieldCount tells the superclass how many observable fields it must track. The shown
   * subclass passes 0. The views arrive in alphabetical field order and must already have the
   * declared types.
   */
  protected ContactInfoFragBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.alsavia.ui.profile.LabelRecyclerViewInfoLayout additionalInfoLayout,
      com.alsavia.ui.profile.LabelRecyclerViewInfoLayout addressesLayout,
      com.alsavia.ui.common.component.HostlessTabWidget brandedTabWidget,
      com.alsavia.ui.profile.LabelValueInfoLayout cartListingLayout,
      androidx.core.widget.NestedScrollView detailsNestedScrollView,
      com.alsavia.ui.common.component.floatingActionMenu.FloatingActionButton editFloatingActionButton,
      com.alsavia.ui.profile.LabelRecyclerViewInfoLayout emailsLayout,
      com.alsavia.ui.profile.LabelValueInfoLayout followUpTypeLayout,
      com.alsavia.ui.profile.LabelRecyclerViewInfoLayout importantDatesLayout,
      com.alsavia.ui.profile.LabelValueInfoLayout keywordsLayout,
      com.alsavia.ui.profile.LabelRecyclerViewInfoLayout phonesLayout,
      com.alsavia.ui.profile.LabelValueInfoLayout privatesNotesLayout,
      com.alsavia.ui.profile.LabelValueInfoLayout sendBrandAndShareLayout,
      com.alsavia.ui.profile.LabelValueInfoLayout sendToExternalLayout,
      com.alsavia.ui.profile.LabelValueInfoLayout suggestedListingsLayout) {
    // The superclass is initialised before any view field is assigned. Each field is then written
    // exactly once, which its final modifier enforces.
    super(_bindingComponent, _root, _localFieldCount);
    this.additionalInfoLayout = additionalInfoLayout;
    this.addressesLayout = addressesLayout;
    this.brandedTabWidget = brandedTabWidget;
    this.cartListingLayout = cartListingLayout;
    this.detailsNestedScrollView = detailsNestedScrollView;
    this.editFloatingActionButton = editFloatingActionButton;
    this.emailsLayout = emailsLayout;
    this.followUpTypeLayout = followUpTypeLayout;
    this.importantDatesLayout = importantDatesLayout;
    this.keywordsLayout = keywordsLayout;
    this.phonesLayout = phonesLayout;
    this.privatesNotesLayout = privatesNotesLayout;
    this.sendBrandAndShareLayout = sendBrandAndShareLayout;
    this.sendToExternalLayout = sendToExternalLayout;
    this.suggestedListingsLayout = suggestedListingsLayout;
  }

  @NonNull
  public static ContactInfoFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root. With false, root only supplies
    // layout parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactInfoFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.contact_info_frag using the given component and returns
    // the binding typed as this class.
    return ViewDataBinding.<ContactInfoFragBinding>inflateInternal(inflater, R.layout.contact_info_frag, root, attachToRoot, component);
  }

  @NonNull
  public static ContactInfoFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactInfoFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and attachToRoot false, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<ContactInfoFragBinding>inflateInternal(inflater, R.layout.contact_info_frag, null, false, component);
  }

  @NonNull
  public static ContactInfoFragBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactInfoFragBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from contact_info_frag. A view from another layout
    // produces a binding of a different type.
    return (ContactInfoFragBinding)bind(component, view, R.layout.contact_info_frag);
  }
}
